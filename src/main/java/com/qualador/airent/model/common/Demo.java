/*
 * Sample holder with public fields; map and list start null, so callers must check them before
 * use.
 */
package com.qualador.airent.model.common;

import java.util.List;
import java.util.Map;

public class Demo {
    public String testString = "";
    public int testInt = 0;
    public Map<String,String> map = null;
    public List<String> list = null;
}
