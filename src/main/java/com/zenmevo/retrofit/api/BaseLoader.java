/*
 * Declares no members; a subclass gets only the type parameter T.
 */
package com.zenmevo.retrofit.api;

public abstract class BaseLoader<T> {
}
