package com.lorsavan.entity.function;

/**
 * Command to get lower value between some entities og the value of any attribute.
 */
public class Minimun extends OperationIteratorFuncion {
    private boolean hasValue = false;

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeName the attribute of the entity to evaluate like an equals(). ie: funcionario.nombre
     */
    public Minimun(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeIndex the index on returned array used to set the value used on given object.
     */
    public Minimun(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * If given value is the first one or lower that result variable then change it.
     * @param pValue value used to compare.
     */
    protected void calc(double pValue) {
        // hasValue lets the first value be taken even though result starts at 0. Values 3 and 7
        // give 3, not 0. Nulls count as 0, and no items gives 0.0.
        if (!this.hasValue || pValue < this.result) {
            this.result = pValue;
            this.hasValue = true;
        }
    }
}
