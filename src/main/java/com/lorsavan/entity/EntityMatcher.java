package com.lorsavan.entity;

import org.apache.commons.lang.ObjectUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.NullValueInNestedPathException;

/**
 * Signature of an entity: an attribute and the value that it must hold.
 */
public class EntityMatcher {
    private String attributeName;
    private Object value;

    /**
     * Signature to look for.
     * @param pAttributeName attribute of the entity to evaluate like an equals(). ie: funcionario.nombre
     * @param pValue value that the attribute must hold.
     */
    public EntityMatcher(String pAttributeName, Object pValue) {
        this.attributeName = pAttributeName;
        this.value = pValue;
    }

    /**
     * True if the attribute of the given entity equals the value of this signature.
     * @param pEntity entity to evaluate.
     * @return true if the entity matches; false when a nested parent is null.
     */
    public boolean equals(Object pEntity) {
        BeanWrapper wrapper = new BeanWrapperImpl(pEntity);

        try {
            return ObjectUtils.equals(wrapper.getPropertyValue(this.attributeName), this.value);
        }
        catch (NullValueInNestedPathException e) {
            return false;
        }
    }
}
