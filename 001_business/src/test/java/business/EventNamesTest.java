/*
 * Checks that the names given to each event match in the two places they are made.
 * SoundCallsLibrary writes event names into its patches, and a regular expression picks each name
 * out of "new EventInfo( \"name\"". EventSoundMappingGenerator builds its mapping keys from the
 * same tokens, and the two sets of names must be equal.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * The mappings that Register sends are named as the events that the patches send, for each shape of
 * token: scopes, a case value, call parameters, an identifier, an activity, a data type with values.
 */
class EventNamesTest
{
	@Test
	void everyPatchedEventHasItsMapping()
	{
		// Five tokens, one per naming shape. For example, the package, class, method, keyword and
		// case value are joined with underscores to give pk_C_run_switch_case_begin_3.
		Vector vTokens = new Vector(List.of(
			new LSLTokens("pk", "C", "run", null, "switch_case_begin", null, false, "Piano", new Vector(List.of("3")), 60),
			new LSLTokens(null, null, null, null, "method_call_begin", "call", false, "Piano", new Vector(List.of("int", "String")), 61),
			new LSLTokens(null, "C", null, null, "dtrack", "iCount", false, "Piano", null, 62),
			new LSLTokens(null, null, "run", null, "atrack_for", null, true, "Piano", null, 63),
			new LSLTokens("pk", null, null, null, "method_return_value", new Vector(List.of("a", "b")), false,
				new Vector(List.of("Piano", "Organ")), new Vector(List.of("int")), new Vector(List.of("64", "65")), 1, "P", "next")));

		Set sPatched = new TreeSet();
		// The pattern takes the quoted word after "new EventInfo( " in the printed patch list. \w+
		// stops at the first character that is not a word character.
		Matcher m = Pattern.compile("new EventInfo\\( \"(\\w+)\"").matcher(new SoundCallsLibrary().getSoundCallPatches("Names", vTokens).toString());
		while (m.find())
			sPatched.add(m.group(1));

		EventSoundMappingGenerator objESMG = new EventSoundMappingGenerator("Names");
		objESMG.generateEventSoundMappings(vTokens);
		// method_return_value gives one name for each return value. The values a and b give names
		// ending in nexta and nextb, so five tokens give six names.
		assertEquals(Set.of("pk_C_run_switch_case_begin_3", "method_call_begin_param_int_String_call", "C_dtrack_iCount", "run_atrack_for",
			"pk_method_return_value_param_int_1_nexta", "pk_method_return_value_param_int_1_nextb"), sPatched);
		// The same set must come back as the key set of the mappings stored for Names.
		assertEquals(sPatched, objESMG.getEventSoundMappings("Names").keySet());

		// a program read back from its stored file stays the one asked for
		new access.Database().createFolders();
		new EventSoundMappingGenerator("Other").generateEventSoundMappings(new Vector(List.of(vTokens.get(3))));
		// Called through the generator built for Names. It must read the mappings of Other, and a
		// second call must still return only Other's single name.
		objESMG.getEventSoundMappings("Other");
		assertEquals(Set.of("run_atrack_for"), objESMG.getEventSoundMappings("Other").keySet());
	}

	@Test
	void aTokenWithoutKeywordGetsAPlainNameAndNoValue()
	{
		Vector vTokens = new Vector(List.of(new LSLTokens(null, "C", null, null, "dtrack", "iCount", false, "Piano", null, 62),
			new LSLTokens(null, "C", "run", null, null, null, false, "Piano", null, 63)));
		// Index 1 is the patch for the token with no keyword. Its event name is only the class and
		// method joined: C_run.
		String sPatch = (String) new SoundCallsLibrary().getSoundCallPatches("Names", vTokens).get(1);
		assertTrue(sPatch.contains("new EventInfo( \"C_run\", false, null, null);"), sPatch);
		EventSoundMappingGenerator objESMG = new EventSoundMappingGenerator("Names");
		objESMG.generateEventSoundMappings(vTokens);
		assertEquals(Set.of("C_dtrack_iCount", "C_run"), objESMG.getEventSoundMappings("Names").keySet());
	}
}
