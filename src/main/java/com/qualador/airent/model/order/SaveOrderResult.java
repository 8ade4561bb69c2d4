/*
 * The result of saving an order: a numeric trade id and a trade number, which Gson maps from
 * id_trade and trade_no.
 */
package com.qualador.airent.model.order;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SaveOrderResult {
    @SerializedName("id_trade")
    private int tradeId;
    @SerializedName("trade_no")
    private String tradeNo;
}
