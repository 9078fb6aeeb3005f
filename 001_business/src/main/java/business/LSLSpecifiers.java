/*
 * Holds the fixed event keywords and scope names that LSLCreator hands out through getEvents and
 * getScopes.
 */
package business;

public interface LSLSpecifiers
{
	/**
	 * 33 event keywords. Several, such as method_call_begin, dtrack and finally, have their own
	 * branch in LSLCreator.createLSLStatement; others, such as for_body_begin or continue, are
	 * written there as rule=<event>.
	 */
	static public final String[] sEvents           = new String[]
											{
												"for_body_begin",
												"for_body_end",
												"while_body_begin",
												"while_body_end",
												"if_body_begin",
												"if_body_end",
												"do_while_body_begin",
												"do_while_body_end",
												"before_for_loop",
												"after_for_loop",
												"before_do_while_loop",
												"after_do_while_loop",
												"before_if_statement",
												"after_if_statement",
												"before_while_loop",
												"after_while_loop",
												"switch_case_begin",
												"continue",
												"break",
												"method_call_begin",
												"method_call_end",
												"constructor",
												"dtrack",
												"atrack_method",
												"atrack_for",
												"atrack_while",
												"atrack_do_while",
												"atrack_if",
												"method_return_value",
												"atrack_recursion_method",
												"method_body_begin",
												"method_body_end",
												"finally"
											};

	/**
	 * Only the array reference is final; its elements can still be changed.
	 */
	static public final String[] sScopes        = new String[]
									 				{
														"class",
														"method"
													};
}
