package com.lorsavan.entity.function;

/**
 * Command to summatory all entity´s value of an attribute.
 */
public class Summatory extends OperationIteratorFuncion {
    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeName attribute of the entity to evaluate like an equals(). ie: funcionario.nombre
     */
    public Summatory(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeIndex index on returned array used to set the value used on given object.
     */
    public Summatory(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * Add given value to result.
     * @param pValue value to add on result.
     */
    protected void calc(double pValue) {
        // Nulls add 0 here. With values 1.5, null and 2, the result is 3.5.
        this.result += pValue;
    }
}
