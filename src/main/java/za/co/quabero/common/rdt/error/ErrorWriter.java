/*
 * Gathers every character written to it into one string, so a stack trace printed through a
 * PrintWriter can be read back as text.
 */
package za.co.quabero.common.rdt.error;

import java.io.Writer;

public class ErrorWriter extends java.io.Writer{
    String error = "";

    public ErrorWriter() {
    }

    public String getError(){
        // Trimming drops the final line break.
        return this.error.trim();
    }

    public void flush() {
    }

    public void write(char[] cbuf, int off, int len) {
        for (int i = off; i < off + len; ++i)
            error += cbuf[i];
    }

    public void close() {
    }
}
