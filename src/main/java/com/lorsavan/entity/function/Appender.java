package com.lorsavan.entity.function;

/**
 * Command to build a string.
 */
public class Appender extends IteratorFunction {
    private StringBuffer buffer = new StringBuffer();
    private String text;

    /**
     * This text is used between each object on buffer.
     * @param pTextBetweenInstances this text is used between each object on buffer.
     */
    public Appender(String pTextBetweenInstances) {
        this.text = pTextBetweenInstances;
    }

    /**
     * Current buffer.
     * @return buffer used.
     */
    public Object getResult() {
        // The buffer itself is returned, not a String, so later appends change the result already
        // handed out.
        return this.buffer;
    }

    /**
     * If the current instance is not the first one, append the text
     * between instances to the buffer, then append the current instance.
     * @param pCurrentInstance after append text, then append this one.
     */
    public void execute(Object pCurrentInstance) {
        // This relies on currentIndex being set by the caller. With separator "," and items a, b,
        // c the buffer becomes "a,b,c". If execute is called without setting the index, no
        // separator is written.
        if (this.currentIndex > 0) {
            this.buffer.append(this.text);
        }

        appendCurrentInstance(this.buffer, pCurrentInstance);
    }

    /**
     * Basic append.
     * @param pBuffer where to append text.
     * @param pCurrentInstance how to append text.
     */
    protected void appendCurrentInstance(StringBuffer pBuffer,
                                         Object pCurrentInstance) {
        pBuffer.append(pCurrentInstance);
    }
}
