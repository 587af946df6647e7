/*
 * An empty class with no fields or methods of its own.
 */
package com.example.smallponyshop.bean;

public class BaseBean {
}
