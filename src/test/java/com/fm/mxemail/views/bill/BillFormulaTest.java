/*
 * Builds one goods line of ViewFieldList objects in memory and runs TaskQueueManager on it, with
 * no screen or backend involved. Each call to field() adds a field to the line. When a formula is
 * given, it also adds the field to withFormulas under its id, and both go to the manager.
 * quantityChanged() feeds one task that names 101 as changed and 103 as its dependent. The asserts
 * then show 104 recomputed from 103's new value as well.
 */
package com.fm.mxemail.views.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fm.mxemail.model.bean.CustomAddListBean;
import com.fm.mxemail.service.expression.SimpleRecorder;
import com.fm.mxemail.service.expression.Task;
import com.fm.mxemail.service.expression.TaskQueueManager;
import com.fm.mxemail.service.expression.TaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The goods-line formulas of a bill form (TaskQueueManager with exp4j): a changed field
 * recomputes the fields whose formulas name it, and those the fields that name them.
 */
@RunWith(RobolectricTestRunner.class)
public class BillFormulaTest {
    /**
     * The line keeps the order in which fields are added, and the LinkedHashMap keeps the formula
     * fields in that same order.
     */
    private final ArrayList<CustomAddListBean.ViewFieldList> line = new ArrayList<>();
    private final Map<String, CustomAddListBean.ViewFieldList> withFormulas = new LinkedHashMap<>();

    private CustomAddListBean.ViewFieldList field(String id, String value, String formula) {
        // ViewFieldList is an inner class, so it needs an enclosing CustomAddListBean. FormulaList
        // likewise needs the field that holds it.
        CustomAddListBean.ViewFieldList field = new CustomAddListBean().new ViewFieldList();
        field.setFieldId(id);
        field.setInDefaultValue(value);
        field.setDefaultValueId(value);
        // Two digits make results show two decimals, so 37.5 is shown as "37.50".
        field.setDigit(2);
        if (formula != null) {
            CustomAddListBean.ViewFieldList.FormulaList rule = field.new FormulaList();
            rule.setFieldId(id);
            // Fields are referenced by id in square brackets, as in "[101]*[102]".
            rule.setExpression(formula);
            field.getFormulaList().add(rule);
            withFormulas.put(id, field);
        }
        line.add(field);
        return field;
    }

    /** The quantity (101) changed: the amount (103) and then the total (104) follow. */
    private void quantityChanged() {
        // Only 103 is listed as following 101, so 104 changing too shows that the manager follows
        // 104's formula through 103.
        Task changed = () -> new TaskResult("101", Collections.singletonList("103"), Collections.emptyList());
        new TaskQueueManager().runTaskQueue(Collections.singletonList(changed), new SimpleRecorder(), "101",
                withFormulas, line, new ArrayList<>());
    }

    @Test
    public void theAmountAndTheTotalFollowTheQuantity() {
        field("101", "3", null);
        field("102", "12.5", null);
        // 3 × 12.5 = 37.5, shown as "37.50".
        CustomAddListBean.ViewFieldList amount = field("103", "", "[101]*[102]");
        field("105", "20", null);
        // 37.5 + 20 = 57.5, shown as "57.50". 104 is added after 105, so the total's inputs all
        // exist on the line before it.
        CustomAddListBean.ViewFieldList total = field("104", "", "[103]+[105]");
        quantityChanged();
        assertEquals("37.50", amount.getInDefaultValue());
        assertEquals("57.50", total.getInDefaultValue());
    }

    @Test
    public void aBlankFieldWhoseIdIsPartOfAReferencedIdDoesNotStopTheFormulas() {
        // Field "10" is blank, and its id is the start of "101", "102" and "103". The results
        // match the first test, so that blank field does not block formulas that only name the
        // longer ids.
        field("10", "", null);
        field("101", "3", null);
        field("102", "12.5", null);
        CustomAddListBean.ViewFieldList amount = field("103", "", "[101]*[102]");
        field("105", "20", null);
        CustomAddListBean.ViewFieldList total = field("104", "", "[103]+[105]");
        quantityChanged();
        assertEquals("37.50", amount.getInDefaultValue());
        assertEquals("57.50", total.getInDefaultValue());
    }

    @Test
    public void aBlankPriceLeavesTheAmountUncomputed() {
        field("101", "3", null);
        field("102", "", null);
        CustomAddListBean.ViewFieldList amount = field("103", "", "[101]*[102]");
        quantityChanged();
        // A blank price leaves the amount empty rather than computing it as zero.
        assertTrue(amount.getInDefaultValue().isEmpty());
    }
}
