/*
 * Bundles two ArrayList fields of AHSCity records, named all and open_store.
 */
package com.qualador.airent.model.giveback

import java.util.ArrayList

data class AHSCityInfo(var all: ArrayList<AHSCity>,var open_store: ArrayList<AHSCity>)
