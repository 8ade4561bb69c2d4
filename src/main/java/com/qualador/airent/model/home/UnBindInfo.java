/*
 * An unbind result holding a user id, status flag and message.
 */
package com.qualador.airent.model.home;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UnBindInfo {
    /**
     * Gson reads the JSON key user_id into this field.
     */
    @SerializedName("user_id")
    String userId;
    boolean status;
    String msg;
}
