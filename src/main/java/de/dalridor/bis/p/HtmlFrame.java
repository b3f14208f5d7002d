/*
 * Internal frame that shows a fixed local HTML page in a read-only text pane; HyperlinkHandler
 * loads activated links into the same pane.
 */
package de.dalridor.bis.p;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class HtmlFrame extends JInternalFrame {

    private JScrollPane scrollPane;
    /**
     * Package-private so HyperlinkHandler can load pages into it.
     */
    JTextPane textPane;

    public HtmlFrame() {
        super();
        initComponents();
        textPane.setEditable(false);
        try {
            // A failed load only prints the exception, and the frame still opens with an empty
            // pane.
            textPane.setPage("file:///D:/jdoe/Finanzen/Aktien.html");
        } catch (IOException e) {
            System.out.println(e.toString());
        }
        textPane.addHyperlinkListener(new HyperlinkHandler(this));
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        textPane = new JTextPane();
        scrollPane.setViewportView(textPane);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        pack();
    }
}
