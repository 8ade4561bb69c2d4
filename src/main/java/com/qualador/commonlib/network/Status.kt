/*
 * Lists the three phases a RequestState can report for a request.
 */
package com.qualador.commonlib.network

enum class Status { LOADING, SUCCESS, ERROR }
