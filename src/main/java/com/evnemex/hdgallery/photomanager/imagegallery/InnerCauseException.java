/*
 * Base exception that carries a separate IOException. Whenever the exception is printed or turned
 * into a string, the inner exception's trace or text is appended after its own, under a marker
 * line.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

public abstract class InnerCauseException extends Exception {

    public final IOException innerCause;

    public InnerCauseException(String message, IOException innerCause){
        super(message);
        this.innerCause = innerCause;
    }
    
    @Override
    public final void printStackTrace(PrintStream s){
        super.printStackTrace(s);
        // A null inner cause prints only the outer trace, with no marker.
        if(innerCause!=null){
            s.println("--- inner exception ---");
            innerCause.printStackTrace(s);
        }
    }

    @Override
    public final void printStackTrace(PrintWriter s){
        super.printStackTrace(s);
        if(innerCause!=null){
            s.println("--- inner exception ---");
            innerCause.printStackTrace(s);
        }
    }

    @Override
    public final void printStackTrace(){
        // Prints to System.err, which is also where the no-argument printStackTrace of the inner
        // exception writes.
        super.printStackTrace(System.err);
        if(innerCause!=null){
            System.err.println("--- inner exception ---");
            innerCause.printStackTrace();
        }
    }

    @Override
    public final String toString(){
        StringBuilder out=new StringBuilder();
        out.append(super.toString());
        if(innerCause!=null){
            // The newlines keep the marker on its own line between the two texts.
            out.append("\n--- inner exception ---\n");
            out.append(innerCause.toString());
        }
        return out.toString();
    }
}
