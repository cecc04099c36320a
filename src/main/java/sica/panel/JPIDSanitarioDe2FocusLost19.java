/*
 * Forwards loss of focus on a field to the cExOriFocusLost handler of the JPIDSanitarioDe2 panel
 * given at construction.
 */
package sica.panel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JPIDSanitarioDe2FocusLost19 extends FocusAdapter {
    private final JPIDSanitarioDe2 outer;

    JPIDSanitarioDe2FocusLost19(JPIDSanitarioDe2 panelDe2) {
        outer = panelDe2;
    }

    @Override
    public void focusLost(FocusEvent evt) {
        outer.cExOriFocusLost(evt);
    }
}
