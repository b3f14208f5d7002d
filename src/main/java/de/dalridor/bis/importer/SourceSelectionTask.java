/*
 * Applies the preset for the chosen import source on the event thread. Index 0 clears the path and
 * the depot selection, and index 1 fills in a fixed file path and picks a depot whose description
 * names CityIndex. Any other index changes nothing.
 */
package de.dalridor.bis.importer;

class SourceSelectionTask implements Runnable {

    final ImportPanel importPanel;

    SourceSelectionTask(ImportPanel importWindow) {
        importPanel = importWindow;
    }

    @Override
    public void run() {
        switch (importPanel.sourceCombo.getSelectedIndex()) {
            case 0:
                //Transaktionsimport
                //Im Normalfall: Zieldepot über Spalte definieren
                importPanel.pathField.setText("");
                importPanel.depotBox.selectById((Integer) null);
                break;
            case 1:
                //Brokerimport (CityIndex)
                importPanel.pathField.setText("W:\\test\\ressourcen\\Trades_History-2016.xls");
                importPanel.selectCityIndexDepot();
                break;
        }
    }
}
