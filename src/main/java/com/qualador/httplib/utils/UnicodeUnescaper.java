/*
 * Replaces each backslash-u escape with the char its four hex digits encode and copies other text
 * unchanged; a non-hex digit throws NumberFormatException.
 */
package com.qualador.httplib.utils;

public class UnicodeUnescaper
{
	public static String unescape(String s)
	{
		StringBuilder builder = new StringBuilder();
		int last = 0;
		int i = 0;
		while (true)
		{
			i = s.indexOf("\\u", last);
			if (i == -1)
			{
				builder.append(s.substring(last));
				return builder.toString();
			}
			builder.append(s.substring(last, i));
			// The test checks that four characters follow the escape; for example, an escape at
			// i=0 needs a length of at least 6.
			if (i + 5 < s.length())
			{
				last = i + 6;
				String source = s.substring(i + 2, last);
				char c = (char) Integer.parseInt(source, 16);
				builder.append(c);
			}
			else
			{
				// Truncated escape at the end: keep it as is
				builder.append(s.substring(i));
				return builder.toString();
			}
		}
	}
}
