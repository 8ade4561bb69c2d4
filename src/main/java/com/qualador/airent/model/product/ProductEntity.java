/*
 * Plain data holder for one product; Lombok generates accessors, equals, hashCode, toString and
 * both constructors.
 */
package com.qualador.airent.model.product;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductEntity {

    int id;
    String title;
    int price;
    String imgUrl;
    String assurance;
    String manufacturer_id;
    int tag;
    int baseFee;

}
