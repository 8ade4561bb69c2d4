/*
 * Pairs an Int is_show flag with a required, non-null Type list.
 */
package com.qualador.airent.model.submit

import java.util.ArrayList

data class Pkg(var is_show: Int,
               var type: ArrayList<Type>)
