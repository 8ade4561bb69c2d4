/*
 * Pretty-prints JSON text in one pass over its characters. Opening brackets and braces start a new
 * line one tab deeper, closing ones drop back a level before they are written, and commas break
 * the line at the current depth. A null or empty input yields an empty string.
 */
package com.qualador.httplib.utils;

public class JsonFormatter {
	/** 采用逐个显示字符的方式 */
	public static String format(String json) {
		if (json == null || "".equals(json))
			return "";

		StringBuilder sb = new StringBuilder();
		int identCount = 0;// 缩进次数
		char currentChar;
		char previousChar = 0;
		for (int i = 0, len = json.length(); i < len; i++) {
			currentChar = json.charAt(i);
			switch (currentChar) {
				case '[':// 左方括号
				case '{':// 左花括号
					identCount++;
					sb.append(currentChar);
					sb.append('\n');
					appendIndent(sb, identCount);
					break;
				case ']':// 右方括号
				case '}':// 右花括号
					sb.append('\n');
					// The depth is not clamped at zero; if it goes negative, appendIndent's loop
					// simply writes no tabs.
					identCount--;
					appendIndent(sb, identCount);
					sb.append(currentChar);
					break;
				case ','://逗号：前一个字符是转义符时不换行
					sb.append(currentChar);
					if (previousChar != '\\') {
						sb.append('\n');
						appendIndent(sb, identCount);
					}
					break;
				default:
					sb.append(currentChar);
					break;
			}
			previousChar = currentChar;
		}
		return sb.toString();
	}

	/** 添加缩进（制表符） */
	private static void appendIndent(StringBuilder sb, int indent) {
		for (int i = 0; i < indent; i++) {
			sb.append('\t');
		}
	}
}
