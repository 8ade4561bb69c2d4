/*
 * Groups ProductEntity items under a title and an int tag; Lombok generates accessors and
 * constructors.
 */
package com.qualador.airent.model.product;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductTagEntity {

    String title;
    int tag;
    List<ProductEntity> productList;

}
