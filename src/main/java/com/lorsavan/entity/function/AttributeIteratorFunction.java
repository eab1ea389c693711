package com.lorsavan.entity.function;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * To work with a single column use bean attribute name or attribute index.
 */
public abstract class AttributeIteratorFunction extends IteratorFunction {
    /**
     * -1 marks name mode. The int constructor sets an index of 0 or more, which then takes
     * precedence.
     */
    private int attributeIndex = -1;
    private String attributeName = null;
    private BeanWrapper wrapper = null;

    /**
     * Return some value from returned entity by pCurrentColumn attribute
     * with same name as given attribute name.
     * @param pAttributeName attribute get.
     */
    public AttributeIteratorFunction(String pAttributeName) {
        this.attributeName = pAttributeName;
    }

    /**
     * Return some value from returned array object on SQL columns.
     * @param pAttributeIndex index on column array returned by SQL.
     */
    public AttributeIteratorFunction(int pAttributeIndex) {
        this.attributeIndex = pAttributeIndex;
    }

    /**
     * Current Object to evaluate using index or name to get the instance value.
     * @param pCurrentInstance current object to evaluate using index or name to get the instance value.
     * @return value for this object for current iteration.
     */
    protected Object getColumnValue(Object pCurrentInstance) {
        // In index mode each item must be an Object array, or the cast throws ClassCastException.
        if (this.attributeIndex >= 0) {
            return ( (Object []) pCurrentInstance)[this.attributeIndex];
        }
        else {
            // The wrapper is created once and then rewrapped for each item, instead of building a
            // new one per call.
            if (this.wrapper == null) {
                this.wrapper = new BeanWrapperImpl();
            }

            this.wrapper.setWrappedInstance(pCurrentInstance);

            return this.wrapper.getPropertyValue(this.attributeName);
        }
    }
}
