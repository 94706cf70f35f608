package com.dorsarel.model2;

/**
 * Has no fields. It is the element type of the home record's group lists.
 */
public class Group {
}
