/*
 * Forwards loss of focus on a field to the cTCategorizacionFocusLost handler of the
 * JPIDSanitarioDe2 panel given at construction.
 */
package sica.panel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JPIDSanitarioDe2FocusLost18 extends FocusAdapter {
    private final JPIDSanitarioDe2 outer;

    JPIDSanitarioDe2FocusLost18(JPIDSanitarioDe2 panelDe2) {
        outer = panelDe2;
    }

    @Override
    public void focusLost(FocusEvent evt) {
        outer.cTCategorizacionFocusLost(evt);
    }
}
