/*
 * Defines a Swing focus cycle over a fixed array of components. Tab moves through them in array
 * order and wraps at both ends. The first element serves as the first, default and initial focus
 * owner, and the last element as the last one.
 */
package de.dalridor.omUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

class ComponentFocusPolicy extends FocusTraversalPolicy {
		List list;
		final JComponent[] components;
		
		ComponentFocusPolicy(JComponent[] comps) {
			super();
			this.components=comps;
			// The list view over the same array serves only the indexOf lookups below.
			list = Arrays.asList(components);
		}
		
		@Override
       public Component getFirstComponent(Container c) {
              return components[0];
       }

       @Override
       public Component getLastComponent(Container c) {
              return components[components.length-1];
       }

       @Override
       public Component getComponentAfter(Container c, Component comp) {
              // A component that is not in the array gives indexOf -1, so the index becomes 0 and
              // focus jumps to the first element. With 3 components, index 2 is followed by
              // (2+1)%3 = 0.
              int idx = (list.indexOf(comp) + 1) % components.length;
              return components[idx];
       }

       @Override
       public Component getComponentBefore(Container c, Component comp) {
              // Adding the length keeps the value non-negative before the modulo, so with 3
              // components the one before index 0 is (0-1+3)%3 = 2.
              int idx = (list.indexOf(comp) - 1 + components.length) % components.length;
              return components[idx];
       }

       @Override
       public Component getDefaultComponent(Container c) {
              return components[0];
       }

       @Override
       public Component getInitialComponent(Window window) {
              return components[0];
       }
}
