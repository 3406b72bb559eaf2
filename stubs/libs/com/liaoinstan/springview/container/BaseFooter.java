// Stand-in for SpringView: base type of the load-more footers given to SpringView.setFooter().
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
