package com.lorsavan.entity.function;

/**
 * Command to build a string of a column value.
 */
public class ColumnToText extends AttributeIteratorFunction {
    protected StringBuffer buffer = new StringBuffer();
    protected Object appendAtEnd;
    protected Object appendAtStart;

    /**
     * Return some value from returned entity by pCurrentColumn attribute
     * with same name as given attribute name.
     * @param pAttributeName attribute get.
     * @param pAppendAtStart if not null then append this value at start of this command result
     * @param pAppendAtEnd if not null then append this value at end of this command result
     */
    public ColumnToText(String pAttributeName, Object pAppendAtStart,
                        Object pAppendAtEnd) {
        super(pAttributeName);
        this.appendAtStart = pAppendAtStart;
        this.appendAtEnd = pAppendAtEnd;
    }

    /**
     * Return some value from returned array object on SQL columns.
     * @param pAttributeIndex index on column array returned by SQL.
     * @param pAppendAtStart if not null then append this value at start of this command result
     * @param pAppendAtEnd if not null then append this value at end of this command result
     */
    public ColumnToText(int pAttributeIndex, Object pAppendAtStart,
                        Object pAppendAtEnd) {
        super(pAttributeIndex);
        this.appendAtStart = pAppendAtStart;
        this.appendAtEnd = pAppendAtEnd;
    }

    /**
     * Get column value.
     * If appendAtStart is not null append it to the buffer,
     * append the column value to the buffer.
     * If appendAtEnd is not null append it to the buffer.
     * @param pCurrentInstance object to evaluate using index or name to get the instance value.
     */
    public void execute(Object pCurrentInstance) {
        // The prefix and suffix wrap each value, not the whole result, and nothing separates the
        // items. With start "[" and end "]", values 1 and 2 give "[1][2]".
        Object value = getColumnValue(pCurrentInstance);

        if (this.appendAtStart != null) {
            this.buffer.append(this.appendAtStart);
        }

        // A null value is appended as the text "null" by StringBuffer.
        this.buffer.append(value);

        if (this.appendAtEnd != null) {
            this.buffer.append(this.appendAtEnd);
        }
    }

    /**
     * The buffer with all column values.
     * @return the buffer used.
     */
    public Object getResult() {
        // The live StringBuffer is returned, so later execute calls keep extending it.
        return this.buffer;
    }
}
