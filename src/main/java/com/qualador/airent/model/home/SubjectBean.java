/*
 * Holds an image URL, message, target URL and title, with Lombok-generated accessors and
 * constructors.
 */
package com.qualador.airent.model.home;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SubjectBean {
    String imgUrl;
    String message;
    String skipUrl;
    String title;
}
