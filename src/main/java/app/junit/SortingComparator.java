/*
 * Packs many unrelated orderings into one Comparator, picking one by the mode fixed at
 * construction. Each case casts both arguments to the type it expects, so an element of the wrong
 * type throws ClassCastException. Cases that compare by int subtraction keep the right sign only
 * while the difference fits in an int.
 */
package app.junit;

import app.items.PrioritizedItem;
import app.tasks.OrderedRule;

import android.view.View;

import androidx.constraintlayout.core.SolverVariable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.G_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;

import com.google.android.gms.common.api.Scope;
import com.google.android.material.color.utilities.l_2;

import io.requery.meta.Attribute;

import java.lang.reflect.Method;
import java.util.Comparator;

import org.junit.internal.MethodSorter;
import org.junit.runner.Description;

public final class SortingComparator implements Comparator<Object> {
    /* Selects which comparison compare() performs. */
    public final int mode;

    /**
     * Any int is accepted; values other than 0 through 19 reach the default method comparison.
     */
    public SortingComparator(int i) {
        this.mode = i;
    }

    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.mode) {
            // Orders descriptions by display name, case-sensitively.
            case 0:
                Description description = (Description) obj;
                Description description2 = (Description) obj2;
                return description.getDisplayName().compareTo(description2.getDisplayName());
            // Treats all descriptions as equal, so a stable sort keeps their input order.
            case 1:
                Description description3 = (Description) obj;
                Description description4 = (Description) obj2;
                return 0;
            // Higher order first, then lower kind first: orders 3 and 5 give 1, putting the
            // order-5 rule ahead; equal orders fall to kind subtraction.
            case 2:
                OrderedRule orderedRule = (OrderedRule) obj;
                OrderedRule orderedRule2 = (OrderedRule) obj2;
                int i = orderedRule2.order;
                int i2 = orderedRule.order;
                if (i2 < i) {
                    result = 1;
                } else {
                    result = i2 == i ? 0 : -1;
                }
                return result == 0 ? orderedRule.kind - orderedRule2.kind : result;
            case 3:
                // Ascending by priority.
                PrioritizedItem prioritizedItem = (PrioritizedItem) obj;
                PrioritizedItem prioritizedItem2 = (PrioritizedItem) obj2;
                return prioritizedItem.priority - prioritizedItem2.priority;
            case 4:
                // Ascending by id.
                SolverVariable solverVariable = (SolverVariable) obj;
                SolverVariable solverVariable2 = (SolverVariable) obj2;
                return solverVariable.id - solverVariable2.id;
            case 5:
                // Ascending by field a; Integer.compare cannot overflow.
                return Integer.compare(((androidx.constraintlayout.core.motion.utils.f_2) obj).a,
                        ((androidx.constraintlayout.core.motion.utils.f_2) obj2).a);
            case 6:
                // Higher Z first: Z values 4 and 2 give -1, so the view at 4 sorts ahead; equal Z
                // gives 0.
                View view = (View) obj;
                View view2 = (View) obj2;
                float z = ViewCompat.getZ(view);
                float z2 = ViewCompat.getZ(view2);
                if (z > z2) {
                    return -1;
                }
                if (z < z2) {
                    return 1;
                }
                return 0;
            case 7:
                // Operands are swapped, so larger b() values sort first.
                return ((androidx.palette.graphics.a_2) obj2).b() - ((androidx.palette.graphics.a_2) obj).b();
            case 8:
                // Ascending by field a.
                y_2 item = (y_2) obj;
                y_2 item2 = (y_2) obj2;
                return item.a - item2.a;
            case 9:
                G_2 entry = (G_2) obj;
                G_2 entry2 = (G_2) obj2;
                RecyclerView recyclerView = entry.d;
                // Non-null d sorts before null d; then a true a leads, and equal a falls to b
                // descending and c ascending, so b values 5 and 3 give -2 and the 5 entry leads.
                if ((recyclerView == null) != (entry2.d == null)) {
                    if (recyclerView == null) {
                        return 1;
                    }
                    return -1;
                } else if (entry.a == entry2.a) {
                    int i3 = entry2.b - entry.b;
                    if (i3 != 0) {
                        return i3;
                    }
                    int i4 = entry.c - entry2.c;
                    if (i4 != 0) {
                        return i4;
                    }
                    return 0;
                } else if (entry.a) {
                    return -1;
                } else {
                    return 1;
                }
            case 10:
                androidx.viewpager.widget.e_2 info = (androidx.viewpager.widget.e_2) obj;
                androidx.viewpager.widget.e_2 info2 = (androidx.viewpager.widget.e_2) obj2;
                // Ascending by field b.
                return info.b - info2.b;
            case 11:
                // Ascending by first element; an empty array throws
                // ArrayIndexOutOfBoundsException.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 12:
                Scope scope = (Scope) obj;
                Scope scope2 = (Scope) obj2;
                // Lexicographic by scope URI string.
                return scope.getScopeUri().compareTo(scope2.getScopeUri());
            case 13:
                double d = ((l_2) obj).b;
                double d2 = ((l_2) obj2).b;
                // Arguments swapped for descending b; Double.compare ranks NaN above every value,
                // so NaN entries come first.
                return Double.compare(d2, d);
            case 14:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // Topmost view first, by getTop ascending.
                return view3.getTop() - view4.getTop();
            case 15:
                // Natural ordering of the first argument; case 16 differs only in not casting the
                // second.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 16:
                return ((Comparable) obj).compareTo(obj2);
            case 17:
                Attribute attribute = (Attribute) obj;
                Attribute attribute2 = (Attribute) obj2;
                // Non-foreign-key attributes first; within each group all compare equal, leaving
                // order to the sort's stability.
                if (attribute.isForeignKey() == attribute2.isForeignKey()) {
                    return 0;
                }
                return attribute.isForeignKey() ? 1 : -1;
            case 18:
                Attribute attribute3 = (Attribute) obj;
                Attribute attribute4 = (Attribute) obj2;
                // Key attributes first; two keys or two non-keys fall to name comparison.
                if (attribute3.isKey() && !attribute4.isKey()) {
                    return -1;
                }
                if (attribute4.isKey() && !attribute3.isKey()) {
                    return 1;
                }
                return attribute3.getName().compareTo(attribute4.getName());
            case 19:
                Method method = (Method) obj;
                Method method2 = (Method) obj2;
                // Orders by name hash with < rather than subtraction, so no overflow;
                // String.hashCode is fixed by its spec, so the order repeats on every run, and
                // equal hashes fall back to NAME_ASCENDING.
                int hashCode = method.getName().hashCode();
                int hashCode2 = method2.getName().hashCode();
                if (hashCode != hashCode2) {
                    return hashCode < hashCode2 ? -1 : 1;
                }
                return MethodSorter.NAME_ASCENDING.compare(method, method2);
            default:
                Method method3 = (Method) obj;
                Method method4 = (Method) obj2;
                // By name, then by toString, which includes parameter types, so overloads sharing
                // a name get a fixed order.
                int compareTo = method3.getName().compareTo(method4.getName());
                if (compareTo == 0) {
                    return method3.toString().compareTo(method4.toString());
                }
                return compareTo;
        }
    }
}
