package com.lorsavan.entity.function;

import com.lorsavan.entity.EntityMatcher;

/**
 * Command to get the ammount of entities.
 */
public class Counter extends IteratorFunction {
    private int count = 0;
    private Object entityMatcher;

    /**
     * Set or change the mached used.
     * @param pEntityMatcher mached used.
     * @return this instance to concatenate this method with others.
     */
    public Counter setEntityMatcher(EntityMatcher pEntityMatcher) {
        // Returning this lets the setter be chained with construction.
        this.entityMatcher = pEntityMatcher;
        return this;
    }

    /**
     * Add 1 to count variable if there is no matcher or the instance matches it.
     * @param pCurrentInstance object to add on count variable.
     */
    public void execute(Object pCurrentInstance) {
        // Without a matcher every item is counted. With one, the matcher's equals decides.
        if (this.entityMatcher == null || this.entityMatcher.equals(pCurrentInstance)) {
            this.count ++;
        }
    }

    /**
     * The attribute count.
     * @return the attribute count.
     */
    public Object getResult() {
        // The int is returned boxed as an Integer.
        return this.count;
    }
}
