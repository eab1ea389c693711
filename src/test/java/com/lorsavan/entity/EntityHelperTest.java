/*
 * Exercises EntityHelper over three people: ana with amount 1.5 and headquarter 1, bob with a null
 * amount and no headquarter, and eva with amount 2 and headquarter 2. It also uses Object[] rows
 * that are addressed by index. The tests cover removal by comparator, filtering and searching with
 * EntityMatcher through a null nested parent, bulk attribute setting, duplicate removal and early
 * stopping. They also run the aggregate functions through process. JUnit creates a new instance
 * for each test, so each test mutates its own fresh people.
 */
package com.lorsavan.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lorsavan.entity.function.Appender;
import com.lorsavan.entity.function.Average;
import com.lorsavan.entity.function.ColumnList;
import com.lorsavan.entity.function.ColumnToText;
import com.lorsavan.entity.function.Counter;
import com.lorsavan.entity.function.IteratorFunction;
import com.lorsavan.entity.function.Maximun;
import com.lorsavan.entity.function.Minimun;
import com.lorsavan.entity.function.Summatory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class EntityHelperTest {

    public static class Headquarter {
        private Integer id;
        public Integer getId() { return this.id; }
        public void setId(Integer pId) { this.id = pId; }
    }

    public static class Person {
        private String name;
        private Object amount;
        private Headquarter headquarter;
        public Person(String pName, Object pAmount, Integer pHeadquarterId) {
            this.name = pName;
            this.amount = pAmount;
            // A null id leaves headquarter null, which gives bob a null parent for
            // "headquarter.id" paths.
            if (pHeadquarterId != null) {
                this.headquarter = new Headquarter();
                this.headquarter.setId(pHeadquarterId);
            }
        }
        public String getName() { return this.name; }
        public void setName(String pName) { this.name = pName; }
        public Object getAmount() { return this.amount; }
        public void setAmount(Object pAmount) { this.amount = pAmount; }
        public Headquarter getHeadquarter() { return this.headquarter; }
        public void setHeadquarter(Headquarter pHeadquarter) { this.headquarter = pHeadquarter; }
        /**
         * Names as toString let Appender output be compared as plain text.
         */
        public String toString() { return this.name; }
    }

    private final EntityHelper<Person> helper = new EntityHelper<Person>();
    private final Person ana = new Person("ana", 1.5, 1);
    private final Person bob = new Person("bob", null, null);
    private final Person eva = new Person("eva", 2, 2);
    private final List<Person> people = Arrays.asList(ana, bob, eva);

    @Test
    public void removeWithComparator() {
        // The comparator looks only at names, so a different bob with amount 9 still removes the
        // listed bob.
        List<Person> left = helper.remove(people, Arrays.asList(new Person("bob", 9, null)),
                (a, b) -> a.getName().compareTo(b.getName()));
        assertEquals(Arrays.asList(ana, eva), left);
    }

    @Test
    public void filterAndSearchWithMatcher() {
        // bob's null headquarter makes EntityMatcher catch NullValueInNestedPathException and
        // return false, so bob is skipped instead of failing the filter.
        assertEquals(Arrays.asList(eva), helper.filterList(people, new EntityMatcher("headquarter.id", 2)));
        // ObjectUtils.equals treats two nulls as equal, so a null value matches only bob's null
        // amount.
        assertEquals(Arrays.asList(bob), helper.filterList(people, new EntityMatcher("amount", null)));
        assertSame(ana, helper.searchEntity(people, new EntityMatcher("name", "ana")));
        assertNull(helper.searchEntity(people, new EntityMatcher("name", "zoe")));
    }

    @Test
    public void setEntitiesAttributeSkipsNullParent() {
        // eva's headquarter id becomes 7 while bob, who has no headquarter, is left without one.
        helper.setEntitiesAttribute(people, 7, "headquarter.id");
        assertEquals(Integer.valueOf(7), eva.getHeadquarter().getId());
        assertNull(bob.getHeadquarter());
        // Values and attribute names pair by position: "x" goes to name and 0 to amount, for every
        // person.
        helper.setEntitiesAttribute(people, new Object[] { "x", 0 }, new String[] { "name", "amount" });
        assertEquals("x", bob.getName());
        assertEquals(0, eva.getAmount());
    }

    @Test
    public void removeDuplicateAndStopEarly() {
        // Compared as sets, so only the removal of the second ana is checked, not the order of the
        // result.
        assertEquals(new HashSet<Person>(people),
                new HashSet<Object>(helper.removeDuplicate(Arrays.asList(ana, bob, ana, eva))));
        // currentIndex is 1 on the second element, so stopping there after appending leaves eva
        // out and yields "ana|bob".
        IteratorFunction firstTwo = new Appender("|") {
            public void execute(Object pCurrentInstance) {
                super.execute(pCurrentInstance);
                if (this.currentIndex == 1) {
                    stopIteration();
                }
            }
        };
        assertEquals("ana|bob", helper.process(people, firstTwo).toString());
    }

    @Test
    public void operationsByAttributeAndIndex() {
        // 1.5 + 2 = 3.5; bob's null amount adds nothing.
        assertEquals(3.5, (Double) helper.process(people, new Summatory("amount")), 0);
        // The average still divides by all three people: 3.5 / 3 ≈ 1.1667.
        assertEquals(3.5 / 3, (Double) helper.process(people, new Average("amount")), 1e-9);
        assertEquals(2.0, (Double) helper.process(people, new Maximun("amount")), 0);
        // The minimum of 1.5, null and 2 comes out 0.0, so bob's null amount is taken as zero.
        assertEquals(0.0, (Double) helper.process(people, new Minimun("amount")), 0);
        EntityHelper<Object[]> rows = new EntityHelper<Object[]>();
        List<Object[]> data = Arrays.asList(new Object[] { "a", -5 }, new Object[] { "b", -2 });
        // Column 1 holds -5 and -2, summing to -7.0; a maximum of -2.0 shows the maximum does not
        // start from zero.
        assertEquals(-7.0, (Double) rows.process(data, new Summatory(1)), 0);
        assertEquals(-2.0, (Double) rows.process(data, new Maximun(1)), 0);
        assertEquals(-5.0, (Double) rows.process(data, new Minimun(1)), 0);
        // -7 / 2 rows = -3.5.
        assertEquals(-3.5, (Double) rows.process(data, new Average(1)), 0);
        try {
            // Column 0 holds Strings, which Summatory rejects with IllegalArgumentException.
            rows.process(data, new Summatory(0));
            fail();
        } catch (IllegalArgumentException e) {
            // "a" is no Number
        }
    }

    @Test
    public void countAppendAndColumns() {
        assertEquals(3, helper.process(people, new Counter()));
        // Only ana has headquarter id 1; bob's null parent counts as no match.
        assertEquals(1, helper.process(people, new Counter().setEntityMatcher(new EntityMatcher("headquarter.id", 1))));
        assertEquals("ana, bob, eva", helper.process(people, new Appender(", ")).toString());
        assertEquals(Arrays.asList("ana", "bob", "eva"), helper.process(people, new ColumnList("name")));
        // Each value is wrapped in the given prefix and suffix, and a null prints as "null".
        assertEquals("[1.5][null][2]", helper.process(people, new ColumnToText("amount", "[", "]")).toString());
        List<Object[]> rows = new ArrayList<Object[]>(Collections.singletonList(new Object[] { "k", 4 }));
        // A null prefix adds nothing, so "k" with suffix ";" gives "k;".
        assertEquals("k;", new EntityHelper<Object[]>().process(rows, new ColumnToText(0, null, ";")).toString());
        assertEquals(Arrays.asList(4), new EntityHelper<Object[]>().process(rows, new ColumnList(1)));
    }
}
