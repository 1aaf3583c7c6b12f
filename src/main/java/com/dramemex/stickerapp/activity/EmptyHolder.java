/*
 * Declares a public final class with no members.
 */
package com.dramemex.stickerapp.activity;

public final class EmptyHolder {
}
