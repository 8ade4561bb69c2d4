/*
 * Pairs a cancel reason's id and text with an isSelect flag; Lombok generates accessors.
 */
package com.qualador.airent.model.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CancelReason {
    int id;
    String reason;
    boolean isSelect;
}
