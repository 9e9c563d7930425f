/*
 * Runs a search on a background thread over subsets of the vertices of the panel's graph and keeps
 * each subset for which d.util.comprobar returns false on the per-vertex vectors built by
 * d.util.rVector. The kept subsets are shown in the dialog's list. tipo 0 tries subsets of the
 * size typed in d.textNumElem; tipo 1 passes the vertex count as the size and filters nothing by
 * size. Afterwards it resets the distance table and every vertex's resolvedor flag, times the
 * search in whole seconds and, when the graph's MODE is on, writes a statistics sheet to a new
 * .xls file through WriteHeader or WriteHeaderTodos. The cell formats are fields shared by both
 * writers, and run sets their colours and alignments just before a sheet is written.
 */
package estructuras;

import interfaz.DialogResolverArbol;
import interfaz.PanelCanvas;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class MiHiloArbol extends Thread{

    /**
     * Panel whose graph supplies the vertices, the log path and the MODE flag; it is repainted
     * once the search ends.
     */
    public PanelCanvas p;

    /**
     * Dialog that supplies the input size, the helper util, the distance matrix and the messages,
     * and whose list, table, total field and progress widgets receive the results.
     */
    public DialogResolverArbol d;

    /**
     * Chooses the branch in run: 0 searches subsets of the typed size, 1 passes the vertex count.
     * Any other value runs neither branch and only reaches the closing UI steps.
     */
    private int tipo;

    /**
     * Passed as the last argument to both sheet writers.
     */
    private static int TYPE_SHEET_CONEXION = 1;

    private WritableFont wfHeader = new WritableFont(WritableFont.ARIAL,
                                                     12,
                                     WritableFont.BOLD);
    /**
     * The formats are built here with only their fonts: all are Arial bold, size 12 for headers
     * and 10 for the rest. Backgrounds and alignments are applied in run before each sheet is
     * written.
     */
    private WritableCellFormat wcfHeader = new WritableCellFormat(wfHeader);
    private WritableFont wfCell = new WritableFont(WritableFont.ARIAL,
                                                   10,
                                                   WritableFont.BOLD);
    private WritableCellFormat  wcfCell = new WritableCellFormat(wfCell);
    private WritableFont wfCellIzq = new WritableFont(WritableFont.ARIAL,
                                                 10,
                                     WritableFont.BOLD);
    private WritableCellFormat  wcfCellIzq = new WritableCellFormat(wfCellIzq);
    private WritableFont wfCellDer = new WritableFont(WritableFont.ARIAL,
                                                 10,
                                     WritableFont.BOLD);
    private WritableCellFormat  wcfCellDer = new WritableCellFormat(wfCellDer);
    private WritableFont wfCellResumen = new WritableFont(WritableFont.ARIAL,
                                                 10,
                                     WritableFont.BOLD);
    private WritableCellFormat  wcfCellResumen = new WritableCellFormat(wfCellResumen);
    private WritableFont wfCellResumenRight = new WritableFont(WritableFont.ARIAL,
                                                 10,
                                     WritableFont.BOLD);
    private WritableCellFormat  wcfCellResumenRight = new WritableCellFormat(wfCellResumenRight);


    /**
     * Only stores the collaborators and the mode; the search runs later, in run, on this thread.
     */
    public MiHiloArbol(PanelCanvas panel, DialogResolverArbol dialog, int t) {
        p = panel;
        d = dialog;
        tipo = t;
    }

    public void run() {
    	try {
    		// Base name of the log workbook; the write step appends "_" plus the current
    		// milliseconds and ".xls", so each run creates its own file.
    		String strPath = p.getGrafo().RUTA_LOG + "logGrafos";    		
            boolean showAlert = false;
            String textAlert = "";
            if (tipo == 0) {
                String num = d.textNumElem.getText();
                ArrayList v_nodos = p.getGrafo().getVectorVertices();
                ArrayList resultado = new ArrayList();
                Vector resultadoFinal = new Vector();
                ArrayList conjunto = new ArrayList();
                try {
                    Date fechaActual = new Date();
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String cadenaFecha=formato.format(fechaActual);
                    long timeIni = System.currentTimeMillis();
                    // A blank or non-numeric entry makes parseInt throw here; the catch below then
                    // closes the dialog without updating the list.
                    int elem = Integer.parseInt(num.trim());

                    // Fills conjunto with candidate lists of vertices for the typed size. The loop
                    // that follows drops any list whose length is not exactly elem.
                    d.util.permutacionesSinRepeticion(v_nodos, elem, conjunto);
                    int max = conjunto.size();
                    int contador = 0;
                    ArrayList aux = null;
                    // On a removal the next list slides into index contador, so contador stays put
                    // and only max shrinks. Advancing it as well would skip the list right after
                    // each removed one.
                    while (contador < max) {
                        aux = (ArrayList) conjunto.get(contador);
                        if (aux.size() != elem) {
                            conjunto.remove(contador);
                            max--;
                        } else {
                            contador++;
                        }
                    }
                    // For each candidate, rVector is called once per vertex index, so resultado
                    // holds v_nodos.size() arrays when comprobar sees it. A false result keeps the
                    // candidate.
                    for (int z = 0; z < conjunto.size(); z++) {
                        int[] medidas = new int[Integer.parseInt(num.trim())];
                        for (int x = 0; x < v_nodos.size(); x++) {
                            medidas = d.util.rVector(x, (ArrayList) conjunto.get(z), p, d.matrizDistancias);
                            resultado.add(medidas);
                        }
                        boolean siono = d.util.comprobar(resultado);
                        if (!siono) {
                        resultadoFinal.add(conjunto.get(z));
                        }
                        // Clearing here makes the next candidate start with an empty resultado;
                        // otherwise comprobar would also see the arrays built for earlier
                        // candidates.
                        resultado.clear();
                    }
                    d.textTotal.setText("" + resultadoFinal.size());
                    // With no kept set, the list shows two message lines instead of sets and is
                    // disabled, and the same text is stored for the alert shown after the progress
                    // widgets are hidden.
                    if (resultadoFinal.isEmpty()) {
                        String[] nada = {"- " + d.messages.getString("NoConjRes") + " " + d.textNumElem.getText() + " " +
                                    d.messages.getString("QResArbol"), "- " + d.messages.getString("PruebeInt1elem")};
                        textAlert = d.messages.getString("NoConjRes") + " " + d.textNumElem.getText() + " " +
                                    d.messages.getString("QResArbol") + ". " + d.messages.getString("PruebeInt1elem");
                        d.listaConj.setListData(nada);
                        d.listaConj.setEnabled(false);
                        showAlert = true;
                    } else {
                        d.listaConj.setEnabled(true);
                        d.listaConj.setListData(resultadoFinal);
                    }
                    // A new empty model drops any rows from an earlier selection. getColumn looks
                    // columns up by their header text, so the same message keys must name the
                    // model's headers and the width calls.
                    TableModel jTable1Model = new DefaultTableModel(new String[][] {},
                                                                    new String[] {d.messages.getString("Nodo"), d.messages.getString("Distancia")
                    });
                    d.tablaDistancias.setModel(jTable1Model);
                    d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMaxWidth(40);
                    d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMinWidth(40);
                    d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMinWidth(239);
                    d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMaxWidth(800);
                    d.tablaDistancias.setCellSelectionEnabled(true);
                    d.tablaDistancias.setEnabled(true);
                    d.tablaDistancias.getTableHeader().setDoubleBuffered(false);
                    d.tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
                    d.tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    Vertice nAux = null;
                    // Clears the resolvedor flag on every vertex, so no vertex is drawn as
                    // selected when the panel repaints at the end.
                    for (int i = 0; i < v_nodos.size(); i++) {
                        nAux = (Vertice) v_nodos.get(i);
                        nAux.setResolvedor(false);
                    }
                    long timeFin = System.currentTimeMillis();
                    // Integer division truncates, so 2999 ms is reported as 2 seconds and any run
                    // under one second as 0.
                    long segundos = (timeFin - timeIni) / 1000;
                    System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: " + segundos + " seg");
                    // The workbook is written only when the graph's MODE flag is set; otherwise
                    // the results appear only in the dialog.
                    if (p.getGrafo().MODE){
                        WritableWorkbook workBook = null;
                        WritableSheet sheet = null;
                        // These calls change the shared format fields in place. WriteHeader relies
                        // on them already holding these colours and alignments when it adds its
                        // cells.
                        wcfHeader.setBackground(Colour.LIGHT_BLUE);
                        wcfCell.setBackground(Colour.ICE_BLUE);
                        wcfCell.setAlignment(Alignment.CENTRE);
                        wcfCellIzq.setBackground(Colour.ICE_BLUE);
                        wcfCellIzq.setAlignment(Alignment.RIGHT);
                        wcfCellDer.setBackground(Colour.ICE_BLUE);
                        wcfCellDer.setAlignment(Alignment.LEFT);
                        wcfCellResumen.setBackground(Colour.ICE_BLUE);
                        wcfCellResumenRight.setBackground(Colour.ICE_BLUE);
                        wcfCellResumenRight.setAlignment(Alignment.RIGHT);

                        String timestamp = String.valueOf(System.currentTimeMillis());
                        workBook = Workbook.createWorkbook(new File(strPath + "_" + timestamp + ".xls"));
                        sheet = workBook.createSheet("Estadísticas", 0);
                        WriteHeader(sheet, String.valueOf(p.getGrafo().getNumVertices()), String.valueOf(segundos), cadenaFecha, num, resultadoFinal, TYPE_SHEET_CONEXION);
                        // close runs even if write throws, so the file is released; the exception
                        // then reaches the catch below and the dialog is closed.
                        try {
                            workBook.write();
                        } finally {
                            workBook.close();
                        }
                    }
                }
                catch (Exception excMemory) {
                    System.out.println(excMemory.getMessage());
                    excMemory.printStackTrace();
                    System.out.println("Acaba cascando en:" + System.currentTimeMillis());
                    d.setVisible(false);
                    d.dispose();
                    return;
                }
            }
            // A separate if rather than else; since tipo holds one value, at most one branch runs.
            if (tipo == 1) {
                int num_nodos = p.getGrafo().getNumVertices();
                ArrayList v_nodos = p.getGrafo().getVectorVertices();
                ArrayList resultado = new ArrayList();
                Vector resultadoFinal = new Vector();
                ArrayList conjunto = new ArrayList();
                try {
                    Date fechaActual = new Date();
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String cadenaFecha=formato.format(fechaActual);
                    long timeIni = System.currentTimeMillis();

                    // The size passed is the graph's vertex count, and unlike tipo 0 no list is
                    // removed by length, so kept sets may differ in size. WriteHeaderTodos pads
                    // rows for that.
                    d.util.permutacionesSinRepeticion(v_nodos, num_nodos, conjunto);
                    ArrayList aux = new ArrayList();
                    for (int z = 0; z < conjunto.size(); z++) {
                        aux = (ArrayList) conjunto.get(z);
                        // The vectors are built from aux, which is the same list as
                        // conjunto.get(z), so the kept set and the tested set are the same object.
                        int[] medidas = new int[ ( (ArrayList) conjunto.get(z)).size()];
                        for (int x = 0; x < v_nodos.size(); x++) {
                            medidas = d.util.rVector(x, aux, p, d.matrizDistancias);
                            resultado.add(medidas);
                        }
                        boolean siono = d.util.comprobar(resultado);
                        if (!siono) {
                        resultadoFinal.add(aux);
                        }
                        resultado.clear();
                    }
                    d.textTotal.setText("" + resultadoFinal.size());
                    // When no set is kept, the list holds a single disabled message line and the
                    // same text is queued for the alert.
                    if (resultadoFinal.isEmpty()) {
                        String[] nada = {d.messages.getString("NoConjResTodosA")};
                        textAlert = d.messages.getString("NoConjResTodosA");
                        d.listaConj.setListData(nada);
                        d.listaConj.setEnabled(false);
                        showAlert =true;
                    }
                    else {
                        d.listaConj.setEnabled(true);
                        d.listaConj.setListData(resultadoFinal);
                    }
                    TableModel jTable1Model = new DefaultTableModel(new String[][] {},
                                                                    new String[] {d.messages.getString("Nodo"), d.messages.getString("Distancia")});
                    d.tablaDistancias.setModel(jTable1Model);
                    d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMaxWidth(40);
                    d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMinWidth(40);
                    d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMinWidth(239);
                    d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMaxWidth(800);
                    d.tablaDistancias.setCellSelectionEnabled(true);
                    d.tablaDistancias.setEnabled(true);
                    d.tablaDistancias.getTableHeader().setDoubleBuffered(false);
                    d.tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
                    d.tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

                    Vertice nAux = null;
                    for (int i = 0; i < v_nodos.size(); i++) {
                        nAux = (Vertice) v_nodos.get(i);
                        nAux.setResolvedor(false);
                    }
                    long timeFin = System.currentTimeMillis();
                    long segundos = (timeFin - timeIni) / 1000;
                    System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: " + segundos + " seg");
                    if (p.getGrafo().MODE){
                        WritableWorkbook workBook = null;
                        WritableSheet sheet = null;
                        wcfHeader.setBackground(Colour.LIGHT_BLUE);
                        wcfCell.setBackground(Colour.ICE_BLUE);
                        wcfCell.setAlignment(Alignment.CENTRE);
                        wcfCellIzq.setBackground(Colour.ICE_BLUE);
                        wcfCellIzq.setAlignment(Alignment.RIGHT);
                        wcfCellDer.setBackground(Colour.ICE_BLUE);
                        wcfCellDer.setAlignment(Alignment.LEFT);
                        wcfCellResumen.setBackground(Colour.ICE_BLUE);
                        wcfCellResumenRight.setBackground(Colour.ICE_BLUE);
                        wcfCellResumenRight.setAlignment(Alignment.RIGHT);

                        String timestamp = String.valueOf(System.currentTimeMillis());
                        workBook = Workbook.createWorkbook(new File(strPath + "_" + timestamp + ".xls"));
                        sheet = workBook.createSheet("Estadísticas", 0);
                        // Column width for the sheet is the size of the last kept set, or 0 when
                        // resultadoFinal is empty.
                        int num = 0;
                        if (!resultadoFinal.isEmpty()) {
                            num = ((ArrayList) resultadoFinal.get(resultadoFinal.size() -1)).size();
                        }
                        // Receives the last kept set's size as text. WriteHeaderTodos parses it
                        // back and uses it as the column count for padding and borders.
                        WriteHeaderTodos(sheet, String.valueOf(p.getGrafo().getNumVertices()), String.valueOf(segundos), cadenaFecha, String.valueOf(num), resultadoFinal, TYPE_SHEET_CONEXION);
                        try {
                            workBook.write();
                        } finally {
                            workBook.close();
                        }
                    }
                }
                catch (Exception excMemory) {
                    System.out.println(excMemory.getMessage());
                    excMemory.printStackTrace();
                    System.out.println("Acaba cascando en:" + System.currentTimeMillis());
                    d.setVisible(false);
                    d.dispose();
                    return;
                }
            }
            // Reached only when no branch returned early: the progress bar and stop button are
            // hidden and the total becomes visible.
            d.barraProgreso.setVisible(false);
            d.botKillHilo.setVisible(false);
            d.textTotal.setVisible(true);
            p.repaint();
            // The alert is raised only after the dialog widgets are updated, so the empty result
            // is already on screen when the message box opens.
            if (showAlert){
                JOptionPane.showMessageDialog(null, textAlert, "Info", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
    }


    /**
     * Writes the tipo 0 sheet. Rows 0 to 4 hold the start date, vertex count, typed size, seconds
     * and number of kept sets. Row 8 and the row after the last set form a header-styled border,
     * and each kept set takes one row from row 9. Any exception stops the remaining cells but is
     * only printed, so the caller still writes whatever was added.
     */
    private void WriteHeader(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, Vector numReg, int intType) {
        try {
            sheet.addCell(new Label(0, 0, "Inicio del cálculo: ", wcfHeader));
            sheet.addCell(new Label(1, 0, strDateBegin, wcfCell));
            sheet.addCell(new Label(0, 1, "Nº de vértices del árbol: ", wcfHeader));
            sheet.addCell(new Label(1, 1, numNodos, wcfCell));
            sheet.addCell(new Label(0, 2, "Nº vértices introducidos: ", wcfHeader));
            sheet.addCell(new Label(1, 2, numElem, wcfCell));
            sheet.addCell(new Label(0, 3, "Acabado en: ", wcfHeader));
            sheet.addCell(new Label(1, 3, segundos + " seg", wcfCell));
            sheet.addCell(new Label(0, 4, "Total de conjuntos resolutivos: ", wcfHeader));
            sheet.addCell(new Label(1, 4, String.valueOf(numReg.size()), wcfCell));
            CellView cellView = new CellView();
            cellView.setAutosize(true);
            sheet.setColumnView(0, cellView);
            sheet.setColumnView(1, cellView);
            sheet.addCell(new Label(1, 8, "", wcfHeader));
            int total = numReg.size();
            for (int i = 0; i < total; i++) {
                sheet.addCell(new Label(0, i + 9, "", wcfHeader));
                sheet.addCell(new Label(1, i + 9, "", wcfHeader));
                // Each set row is laid out as "[" in column 2, one value per column from 3, "]" at
                // 3 + size and a header-styled cell at 4 + size; for [1, 4, 6] that is columns 2,
                // 3 to 5, 6 and 7.
                sheet.addCell(new Label(2, i + 9, "[", wcfCellIzq));
                ArrayList aux = (ArrayList) numReg.get(i);
                for (int j = 0; j < aux.size(); j++) {
                    // Every value except the last gets a trailing spaced comma. The cast assumes
                    // the set holds Integer objects; anything else throws and ends the writing.
                    sheet.addCell(new Label(j + 3, i +  9, ((Integer) aux.get(j)).toString() +
                                            (j == aux.size() - 1 ? "" : "      ,"),
                                            wcfCell));
                }
                sheet.addCell(new Label(3 + aux.size(), i + 9, "]", wcfCellDer));
                sheet.addCell(new Label(4 + aux.size(), i + 9, "", wcfHeader));
            }
            // The border spans columns 0 to numElem + 4, which matches the set rows. With numElem
            // 3 that is 8 columns, ending at column 7 where the closing cell of each row sits.
            int tot = Integer.parseInt(numElem.trim()) + 5;
            for (int i = 0; i < tot; i++) {
                sheet.addCell(new Label(i, 8, "", wcfHeader));
                sheet.addCell(new Label(i, 9 + numReg.size(), "", wcfHeader));
            }
            // Written last, so this label replaces the blank cell at (0, 9): the first set row's
            // cell, or the bottom border cell when no set was kept, since that border is then also
            // row 9.
            sheet.addCell(new Label(0, 9, "CONJUNTOS RESOLUTIVOS", wcfHeader));
        } catch (Exception e) {
            System.out.print("Error escribiendo cabecera en hoja Excel");
        }
    }

    /**
     * Same sheet layout as WriteHeader for tipo 1, where the kept sets may differ in length.
     * numElem gives the column count, and shorter rows are padded so every row closes in the same
     * column.
     */
    private void WriteHeaderTodos(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, Vector numReg, int intType) {
        try {
            sheet.addCell(new Label(0, 0, "Inicio del cálculo: ", wcfHeader));
            sheet.addCell(new Label(1, 0, strDateBegin, wcfCell));
            sheet.addCell(new Label(0, 1, "Nº de vértices del árbol: ", wcfHeader));
            sheet.addCell(new Label(1, 1, numNodos, wcfCell));
            sheet.addCell(new Label(0, 2, "Nº vértices introducidos: ", wcfHeader));
            // The typed-size row always shows "0" here, since this mode takes no size from the
            // user.
            sheet.addCell(new Label(1, 2, "0", wcfCell));
            sheet.addCell(new Label(0, 3, "Acabado en: ", wcfHeader));
            sheet.addCell(new Label(1, 3, segundos + " seg", wcfCell));
            sheet.addCell(new Label(0, 4, "Total de conjuntos resolutivos: ", wcfHeader));
            sheet.addCell(new Label(1, 4, String.valueOf(numReg.size()), wcfCell));
            CellView cellView = new CellView();
            cellView.setAutosize(true);
            sheet.setColumnView(0, cellView);
            sheet.setColumnView(1, cellView);
            sheet.addCell(new Label(1, 8, "", wcfHeader));
            int inicio = 0;
            int total = numReg.size();
            // Parsed without trim; the caller builds the text with String.valueOf, so it holds
            // only digits.
            int numE = Integer.parseInt(numElem);
            for (int i = 0; i < total; i++) {
                sheet.addCell(new Label(0, i + 9, "", wcfHeader));
                sheet.addCell(new Label(1, i + 9, "", wcfHeader));
                sheet.addCell(new Label(2, i + 9, "[", wcfCellIzq));
                ArrayList aux = (ArrayList) numReg.get(i);
                for (int j = 0; j < aux.size(); j++) {
                    sheet.addCell(new Label(j + 3, i +  9, ((Integer) aux.get(j)).toString() +
                                            (j == aux.size() - 1 ? "" : "      ,"),
                                            wcfCell));
                }
                inicio = 3 + aux.size();
                sheet.addCell(new Label(inicio, i + 9, "]", wcfCellDer));
                inicio++;
                // Fills the gap between "]" and the closing column. With numE 4 and a set of 2,
                // "]" lands in column 5, padding fills columns 6 and 7, and the closing cell goes
                // in column 8. Equal sizes write no padding.
                for (int j = inicio; j < inicio + ( numE - aux.size() ); j++){
                    sheet.addCell(new Label(j, i + 9, "", wcfCellDer));
                }
                sheet.addCell(new Label(4 + numE, i + 9, "", wcfHeader));
            }
            // Border width follows numE, so the top and bottom rows cover columns 0 to 4 + numE,
            // the same span as the padded set rows.
            int tot = numE + 5;
            for (int i = 0; i < tot; i++) {
                sheet.addCell(new Label(i, 8, "", wcfHeader));
                sheet.addCell(new Label(i, 9 + numReg.size(), "", wcfHeader));
            }
            // Replaces the blank cell at (0, 9) written earlier, as in WriteHeader.
            sheet.addCell(new Label(0, 9, "CONJUNTOS RESOLUTIVOS", wcfHeader));
        } catch (Exception e) {
            System.out.print("Error escribiendo cabecera en hoja Excel");
        }
    }
}
