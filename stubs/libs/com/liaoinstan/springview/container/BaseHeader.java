// Stand-in for SpringView: base type of the pull-to-refresh headers given to SpringView.setHeader().
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {
}
