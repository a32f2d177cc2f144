/*
 * Empty base type with no fields or methods of its own.
 */
package com.fm.mxemail.model.base;

public class BaseBody {
}
