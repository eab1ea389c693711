package com.lorsavan.entity.function;

/**
 * Command to get the biggest value for any entity and attribute used.
 */
public class Maximun extends OperationIteratorFuncion {
    private boolean hasValue = false;

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeName attribute of the entity to evaluate like an equals(). ie: funcionario.nombre
     */
    public Maximun(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeIndex index on returned array used to set the value used on given object.
     */
    public Maximun(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * If given value is the first one or higher that result variable then change it.
     * @param pValue value used to compare.
     */
    protected void calc(double pValue) {
        // hasValue lets the first value be taken even though result starts at 0. Values -5 and -2
        // give -2, not 0. Nulls count as 0, and no items gives 0.0.
        if (!this.hasValue || pValue > this.result) {
            this.result = pValue;
            this.hasValue = true;
        }
    }
}
