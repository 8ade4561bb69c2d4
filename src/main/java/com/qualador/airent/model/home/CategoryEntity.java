/*
 * Holds a category id, title and selection flag; Lombok generates accessors and both constructors.
 */
package com.qualador.airent.model.home;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CategoryEntity {
    int id;
    String title;
    private boolean hasSelected;
}
