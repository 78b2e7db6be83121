package app.image.fetch;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements f {
    public final String a;
    public final d_2 b;

    public c_2(Set<e_2> set, d_2 b) {
        // The string is computed once here, so later changes to the set do not reach it.
        this.a = a(set);
        this.b = b;
    }

    // Joins the entries as "name/version" pairs separated by spaces.
    public static String a(Set<e_2> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<e_2> iterator = set.iterator();

        while(iterator.hasNext()) {
            e_2 current;
            e_2 entry = current = iterator.next();
            builder.append(((a_2) current).a);
            builder.append('/');
            builder.append(((a_2) entry).b);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }
}
