package com.lorsavan.entity.function;

/**
 * Basic iteration over any collection.
 */
public abstract class IteratorFunction {
    private boolean breakIterationAndReturn = false;
    /**
     * Set by process before each execute, counting from 0.
     */
    protected int currentIndex;

    /**
     * Called before the iteration starts, override to initialize any variable used.
     */
    public void startIteration() {
    }

    /**
     * Called after the iteration ends, override to finish any variable used.
     */
    public void endIteration() {
    }

    /**
     * Override to change it and return any value.
     * @return the result of this command.
     */
    public Object getResult() {
        return null;
    }

    /**
     * True if the iteration was stopped.
     * @return true if iteration is finishing.
     */
    public boolean isIterationStopped() {
        return this.breakIterationAndReturn;
    }

    /**
     * Set the current index.
     * @param pCurrentIndex current index to set.
     */
    public void setCurrentIndex(int pCurrentIndex) {
        this.currentIndex = pCurrentIndex;
    }

    /**
     * Force to stop current iteration.
     */
    public void stopIteration() {
        // Takes effect before the next item. The current execute call still completes.
        this.breakIterationAndReturn = true;
    }

    /**
     * Executed one time for each instance on iteration.
     * @param pCurrentInstance instance to evaluate or count on this iterator.
     */
    public abstract void execute(Object pCurrentInstance);
}
