/*
 * A raw Comparator whose kind, fixed at construction, picks one of four orderings over two shared
 * slots, owner and extra. Kind 0 orders a ParentRunner's children, and the default kind orders a
 * JUnit4ClassRunner's test Methods. Both do this by handing their Descriptions to the Sorter in
 * extra. Kind 1 delegates two Integer positions and the ByteBuffer in extra to Table.keysCompare.
 * Kind 2 orders zzaq values, optionally through a zzal function.
 */
package app.tasks;

import androidx.emoji2.text.flatbuffer.Table;

import com.google.android.gms.internal.measurement.zzal;
import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzax;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.internal.runners.JUnit4ClassRunner;
import org.junit.runner.Description;
import org.junit.runner.manipulation.Sorter;
import org.junit.runners.ParentRunner;

public final
class OrderingComparator
implements Comparator
{
    public final int kind;

    public final Object owner;

    public final Object extra;

    /**
     * Generic form: owner and extra must match the types the chosen kind casts them to, and any
     * kind other than 0, 1 or 2 takes the Method branch.
     */
    public OrderingComparator(int type,
                              Object owner,
                              Object extra) {
        super();
        this.kind = type;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Kind 2 form: owner receives the scope and extra the function, the reverse of the parameter
     * order.
     */
    public
    OrderingComparator(zzal function,
                       zzh scope) {
        super();
        this.kind = 2;
        this.extra = function;
        this.owner = scope;
    }

    @Override
    public final
    int compare(Object first,
                Object second) {
        Description dm_first;
        Description dm_second;

        switch (kind){
            case 0 :

                dm_first = ((ParentRunner)owner).describeChild(first);
                dm_second = ((ParentRunner)owner).describeChild(second);

                return ((Sorter) extra).compare(dm_first, dm_second);

            case 1 :
                Integer i_first = (Integer) first;
                Integer i_second = (Integer) second;

                // The keysCompare result is returned as is; the Integer variable is reused only to
                // hold it.
                i_first = ((Table) owner).keysCompare(i_first, i_second, (ByteBuffer) extra);

                return  i_first;

            case 2 :
                zzaq firstValue = (zzaq) first;
                zzaq secondValue = (zzaq) second;
                int result = 0;

                // zzax values sort after every other value
                if (firstValue instanceof zzax) {
                    // Two zzax values leave result at 0 and so compare as equal.
                    if (!(secondValue instanceof zzax)) {
                        result = 1;
                    }
                } else if (secondValue instanceof zzax) {
                    result = -1;
                } else {
                    zzal function = (zzal) extra;
                    // Without a function, falls back to the natural ordering of the values' zzf()
                    // results.
                    if (function == null) {
                        result = firstValue.zzf().compareTo(secondValue.zzf());
                    } else {
                        List pair = Arrays.asList(new zzaq[] {
                                                firstValue,
                                                secondValue
                                            });
                        // Calls the function with the scope and both values, then passes the
                        // double from its zze() result through zzg.zza. The cast to int truncates
                        // toward zero, so -0.5 there would count as equal.
                        result = (int) zzg.zza(function.zza((zzh) owner, pair).zze().doubleValue());
                    }
                }

                return result;

            default :

                // Default branch: both arguments must be Methods, and the Sorter in extra orders
                // the runner's descriptions of them.
                Method firstMethod = (Method) first;
                Method secondMethod = (Method) second;
                JUnit4ClassRunner runner = (JUnit4ClassRunner) owner;
                dm_first = runner.methodDescription(firstMethod);
                dm_second = runner.methodDescription(secondMethod);

                return ((Sorter) extra).compare(dm_first, dm_second);

        }
    }

}
