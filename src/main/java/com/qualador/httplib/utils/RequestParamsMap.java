/*
 * Declares a raw HashMap subclass with no members of its own.
 */
package com.qualador.httplib.utils;

import java.util.HashMap;

class RequestParamsMap extends HashMap
{
}
