/*
 * Four directions; constant names are lowercase, so valueOf needs lowercase input.
 */
package cn.lorrolix.triple.entity;

public enum Direction {
    top,bottom,left,right
}
