// Sample program for the patch classes.
public class Sample {
	int count; /* a field */

	Sample(int i) {
		count = i;
	}

	public static void main(String[] args) {
		Sample obj = new Sample(1);
		obj.count = obj.sum(4);
		System.out.println(obj.name(2, "x"));
	}

	/**
	 * Skips i == 2, so sum(4) adds 0, 1 and 3 and returns 4; the loops after it change only the
	 * local copy of n and leave total untouched.
	 */
	int sum(int n) {
		int total = 0;
		for (int i = 0; i < n; i++) {
			if (i == 2) continue;
			total = total + i;
		}
		while (n > 0) n--;
		do {
			n++;
			if (n > 9) break;
		} while (n < 2);
		return total;
	}

	String name(int k, String s) {
		switch (k) {
		case 2:
			s = "two";
			break;
		default:
			s = "many";
		}
		if (k > 5) s = "big";
		else {
			s = s + k;
		}
		return s;
	}

	/**
	 * Recursive factorial: method(3) is 3 * method(2) = 3 * 2 * method(1) = 6, and any v below 2,
	 * negatives included, yields 1.
	 */
	int method(int v) {
		if (v < 2) return 1;
		return v * method(v - 1);
	}

	void youLose() {
		if (count < 0) return;
		count++;
	}

	String test(String t) {
		return t;
	}
}

class Base extends Sample {
	Base() {
		super(0);
	}
}
