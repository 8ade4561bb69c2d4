/*
 * Brand entry with name, id and selection flag; Lombok generates accessors, equals, hashCode,
 * toString and both constructors.
 */
package com.qualador.airent.model.category;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Brand {
    String name;
    int id;
    boolean isSelect;
}
