/*
 * Wraps a single TaskAll in askAll, one level above TaskAll.
 */
package com.evlaza.library_comres.taobaoBean;

import java.io.Serializable;

public class TaskAllTop implements Serializable {
    public TaskAll askAll;
}
