package com.lorsavan.entity;

import com.lorsavan.entity.function.IteratorFunction;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Command to process a collection of entities.
 * @param <T> type of the entities
 */
public class EntityHelper<T> {
    protected static final Logger LOG
            = Logger.getLogger(EntityHelper.class);
    /**
     * Remove from the first list each item found on the second one.
     * @param pOriginalList first list used.
     * @param pRemovedList all this objects will be removed from the first list.
     * @param pComparator how to compare each object.
     * @return the first list with out any object found on second list.
     */
    public List<T> remove(Collection<T> pOriginalList,
                          Collection<T> pRemovedList, Comparator<T> pComparator) {
        // Order of the original collection is kept. Duplicates in it stay unless they match an
        // item to remove.
        List<T> result = new ArrayList<T>();

        for (T object1 : pOriginalList) {
            boolean containedOnList2 = false;

            // Each item is checked against the whole second collection, so the cost grows with the
            // product of both sizes. An empty second collection returns a full copy.
            for (T object2 : pRemovedList) {
                if (pComparator.compare(object1, object2) == 0) {
                    containedOnList2 = true;

                    break;
                }
            }

            if (!containedOnList2) {
                result.add(object1);
            }
        }

        return result;
    }

    /**
     * It filter a list using an EntityMather.
     * @param pEntityList collection to filter.
     * @param pEntityMatcher instance that implements
     * the filter criteria.
     * @return a list that contains only objects
     * that match with the given criteria.
     */
    public List<T> filterList(Collection<T> pEntityList,
                              EntityMatcher pEntityMatcher) {
        // The matcher decides a match through its equals method, called with each entity. The
        // input order is kept.
        List<T> list = new ArrayList<T>();

        for (T object1 : pEntityList) {
            if (pEntityMatcher.equals(object1)) {
                list.add(object1);
            }
        }

        return list;
    }

    /**
     * Find an entity that mach with given signature.
     * @param pEntityList what set of entities search.
     * @param pEntityMatcher instance that contains the given signature.
     * @return the entity if found or a null if is not found.
     */
    public Object searchEntity(Collection<T> pEntityList,
                               final EntityMatcher pEntityMatcher) {
        // The matched instance is kept across calls. stopIteration makes process end before the
        // next item, so the first match is returned, or null if none.
        IteratorFunction matcherIterator = new IteratorFunction() {
            private Object matchedInstance = null;

            public Object getResult() {
                return this.matchedInstance;
            }

            public void execute(Object pCurrentInstance) {
                if (pEntityMatcher.equals(pCurrentInstance)) {
                    stopIteration();
                    this.matchedInstance = pCurrentInstance;
                }
            }
        };

        return process(pEntityList, matcherIterator);
    }

    /**
     * If an object has an attribute with same complete name (ie:"nombre" or "headquarter.id").
     * then set given value to it.
     * @param pEntityList set of entities to modify.
     * @param pCodeToSet value used.
     * @param pEntityAttributeName attribute to set.
     */
    public void setEntitiesAttribute(Collection<T> pEntityList,
                                     Object pCodeToSet,
                                     String pEntityAttributeName) {
        // Wraps the single value and name into one-element arrays so both overloads share one code
        // path.
        setEntitiesAttribute(pEntityList, new Object[] { pCodeToSet }, new String[] { pEntityAttributeName });
    }

    /**
     * If an object has an attribute with same complete name (ie:"nombre" or "headquarter.id").
     * then set given value to it.
     * @param pEntityList set of entities to modify.
     * @param pCodeToSet value used.
     * @param pEntityAttributeName attribute to set.
     */
    public void setEntitiesAttribute(Collection<T> pEntityList,
                                     Object[] pCodeToSet,
                                     String[] pEntityAttributeName) {
        BeanWrapper wrapper = new BeanWrapperImpl();

        // The names are paired with the values by index, so pEntityAttributeName must have at
        // least pCodeToSet.length entries.
        for (T element : pEntityList) {
            wrapper.setWrappedInstance(element);

            for (int i = 0; i < pCodeToSet.length; i++) {
                // Only the part before the first dot is checked. For "headquarter.id" that is
                // "headquarter", so deeper paths such as "a.b.c" check only "a".
                int idx = pEntityAttributeName[i].indexOf('.');
                // nested attributes are only set when their parent object exists
                String parentAttributeName = idx < 0 ? null : pEntityAttributeName[i].substring(0, idx);

                if (parentAttributeName == null || wrapper.getPropertyValue(parentAttributeName) != null) {
                    wrapper.setPropertyValue(pEntityAttributeName[i], pCodeToSet[i]);
                }
            }
        }
    }

    /**
     * Basic iteration used on this package.
     * @param pEntityList collection to iterate.
     * @param pFunction instance to process each item.
     * @return a object returned by this function.
     */
    public Object process(Collection<T> pEntityList,
                          IteratorFunction pFunction) {
        // A null collection is rejected before startIteration, so no callback runs.
        if (pEntityList == null) {
            throw new IllegalArgumentException("pEntityList is null");
        }

        pFunction.startIteration();

        int idx = 0;
        Iterator<T> iter = pEntityList.iterator();

        // The stop flag is read before each item. An item whose execute calls stopIteration still
        // finishes, and no later item is seen.
        while (!pFunction.isIterationStopped() && iter.hasNext()) {
            // The index is set before execute, so subclasses see it counted from 0.
            pFunction.setCurrentIndex(idx);
            pFunction.execute(iter.next());
            idx++;
        }

        // endIteration also runs after an early stop, but not if execute throws.
        pFunction.endIteration();

        return pFunction.getResult();
    }

    /**
     * Remove any duplicate object on this list.
     * <p/>This implementation uses the {@link java.lang.Object#equals(Object)}
     * and {@link java.lang.Object#hashCode()} methods
     * to know any duplicate object.
     * @param pEntityList list to process
     * @return the list with out duplicates.
     */
    public List<T> removeDuplicate(Collection<T> pEntityList) {
        // Duplicates are found through equals and hashCode. The HashSet does not keep the input
        // order.
        Set<T> set = new HashSet<T>(pEntityList);

        return Arrays.asList(set.toArray());
    }
}
