/*
 * Checked exception that carries an integer code with its message and can also wrap an Exception
 * as its cause.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CodedException extends Exception {
   public final int code;

   public CodedException(String message, int code) {
      super(message);
      this.code = code;
   }

   public CodedException(String message, int code, Exception cause) {
      super(message, cause);
      this.code = code;
   }
}
