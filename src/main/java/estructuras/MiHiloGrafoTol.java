/*
 * Runs, on a background thread, a search for 1-tolerant resolving sets of a size typed into the
 * graph dialog, and reports them in the dialog and, when the graph's MODE flag is on, in an Excel
 * workbook. run parses the size k, has the dialog's util generate candidate vertex sets, and keeps
 * the size-k and size-k-1 sets that pass its check. A size-k set is accepted only if removing any
 * one of its vertices leaves a set found among the kept size-k-1 sets. WriteHeader then lays out a
 * summary block and one bracketed row per accepted set.
 */
package estructuras;

import interfaz.DialogResolverGrafo;
import interfaz.PanelCanvas;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Started by the caller after construction; run performs one full search and export and then ends.
 */
public class MiHiloGrafoTol extends Thread{
    
    /**
     * Source of the graph (vertices, count, log path, MODE flag); repainted after a successful
     * run.
     */
    public PanelCanvas p;
    /**
     * Provides the size text, util helpers and distance matrix, and displays the list, total,
     * progress bar and kill button.
     */
    public DialogResolverGrafo d;
   
    /**
     * Cell styles shared by all sheet cells; only their fonts are fixed here, and colours and
     * alignments are applied in run just before the sheet is written.
     */
    private WritableFont wfHeader = new WritableFont(WritableFont.ARIAL,12,WritableFont.BOLD);
    private WritableCellFormat wcfHeader = new WritableCellFormat(wfHeader);
    private WritableFont wfCell = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCell = new WritableCellFormat(wfCell);
    private WritableFont wfCellIzq = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellIzq = new WritableCellFormat(wfCellIzq);
    private WritableFont wfCellDer = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellDer = new WritableCellFormat(wfCellDer);
    private WritableFont wfCellResumen = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellResumen = new WritableCellFormat(wfCellResumen);	
    private WritableFont wfCellResumenRight = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellResumenRight = new WritableCellFormat(wfCellResumenRight);	
    
    /**
     * Sheet type value handed to WriteHeader.
     */
    private static int TYPE_SHEET_CONEXION = 1;
    
    public MiHiloGrafoTol(PanelCanvas pp,DialogResolverGrafo dd){
        p=pp;
        d=dd;
    }
       
    
    @Override
    public void run(){
      try
      {
           // Unlike a plain log file name, this base has no extension; the workbook ends up as
           // "logGrafos_<millis>.xls" under RUTA_LOG.
           String strPath=p.getGrafo().RUTA_LOG+"logGrafos";
           boolean  showAlert=false;
           String textAlert="";   

        ArrayList minResolutivo = new ArrayList();
        ArrayList tolerante_1 = new ArrayList();

        String num = d.textCardResTol.getText();
        // A size that does not parse ends run through the outer catch with only a printed message,
        // leaving the dialog's widgets as they were.
        int elem = Integer.parseInt(num.trim());
        ArrayList v_nodos = p.getGrafo().getVectorVertices();
        ArrayList resultado = new ArrayList();
        Vector resultadoFinal = new Vector();
        ArrayList conjunto = new ArrayList();
     
        try{    
                     
            Date fechaActual = new Date();        
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String cadenaFecha = formato.format(fechaActual);
        
            long timeIni = System.currentTimeMillis();
        
            // Generates the candidate sets into conjunto; sizes other than k and k-1 are skipped
            // by the loop below.
            d.util.permutacionesSinRepeticion(v_nodos,elem,conjunto );
            
            int numCard = 0;
            for(int z = 0; z < conjunto.size(); z++){
                
                numCard = ((ArrayList)conjunto.get(z)).size();
                // Size k-1 sets are collected as well, because the tolerance test needs them to
                // check the size-k candidates.
                if(numCard == (elem - 1) || numCard == elem){
                    
                    int[] medidas = new int[((ArrayList)conjunto.get(z)).size()];
                    
                    for(int x = 0; x < v_nodos.size(); x++){
                        
                        // For every vertex index x, rVector derives an int vector from the
                        // distance matrix and the current set; the vectors of all vertices are
                        // gathered before the set is judged.
                        medidas = d.util.rVector(x, ((ArrayList)conjunto.get(z)), p, d.matrizDistancias);
                        
                        resultado.add(medidas);
                      
                    }
                    
                    // The set survives only when comprobar returns false for the gathered vectors.
                    boolean siono = d.util.comprobar(resultado);
                    if(!siono){
                        resultadoFinal.add(conjunto.get(z));
                    }
                    
                    // Must be emptied before the next set, or comprobar would see vectors from
                    // several sets at once.
                    resultado.clear();
                }
            }   
                     
            int max = resultadoFinal.size();
            int contador = 0;
            ArrayList  aux = null;
            
            // Sorts the survivors by size: size k into tolerante_1, the candidates to test, and
            // size k-1 into minResolutivo, the list searched by esta.
            while(contador<max){
                aux = (ArrayList)resultadoFinal.get(contador);
                if(aux.size() == elem){
                    tolerante_1.add(aux);
                    contador++;
                }else if(aux.size() == elem - 1){
                    minResolutivo.add(aux);
                    contador++;
                }else{                    
                    conjunto.remove(contador);
                    max--;                    
                }
            }
                     
            Vector resTol =  new Vector();   
  
            // un conjunto es 1-tolerante si al quitar cualquier vértice sigue siendo resolutivo
            int c = 0;
            boolean cumple = true;   
            // Checks each candidate one removed position at a time and gives up at the first miss;
            // for k=3 and [2,5,8] it looks up [5,8], [2,8] and [2,5] in minResolutivo.
            Iterator iter = tolerante_1.iterator();
            while (iter.hasNext()) {
                ArrayList element = (ArrayList) iter.next(); 
                cumple = true;
                c=0;
                while((cumple == true) && (c < element.size())) {                    
                    // The clone keeps the candidate intact, since the same object is later added
                    // to resTol and listed.
                    ArrayList conjuntoAux = (ArrayList) element.clone();                    
                    // ArrayList.remove(int) drops the entry at index c; with Integer entries this
                    // is by position, not by value.
                    conjuntoAux.remove(c);
                    if (!d.util.esta(minResolutivo, conjuntoAux)){
                        cumple = false; 
                    }else{
                        c++;
                    }
                }
                
                if (cumple == true){
                    resTol.add(element);
                }  
            }
            
            // Written whatever the outcome, so a 0 shows that nothing was found.
            d.textTotalResTol.setText(""+resTol.size());                      
       
            // Two message lines are shown in the disabled list: one naming the requested size
            // between two message strings, and one built from a third message key; the popup joins
            // both with ". ".
            if(resTol.isEmpty() == true){
                String[] nada = new String[2];

                nada[0] = "- "+d.messages.getString("NoConjRes")+" "+d.textCardResTol.getText()+" "+d.messages.getString("QResGrafoTol");
                nada[1] = "- "+d.messages.getString("PruebeInt1elemTol");

                textAlert = d.messages.getString("NoConjRes")+" "+d.textCardResTol.getText()+" "+d.messages.getString("QResGrafoTol")+". "+d.messages.getString("PruebeInt1elemTol");

                d.listResTol.setListData(nada);
                d.listResTol.setEnabled(false);  

                showAlert=true;

            }else{
                d.listResTol.setEnabled(true);
                d.listResTol.setListData(resTol);}
                Vertice nAux=null;
                    
                // Sits outside the if/else, so every vertex loses its resolvedor mark in both
                // cases before the repaint.
                for(int i=0; i<v_nodos.size();i++){                    
                    nAux=(Vertice) v_nodos.get(i);                    
                    nAux.setResolvedor(false);  
            }
                    
            long timeFin = System.currentTimeMillis();  
            
            // Whole seconds only; a 1900 ms run reports 1.
            long segundos=(timeFin-timeIni)/1000;                        
                    
            System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: "+segundos+" seg");
                    
             // escribo en el excel
            if (p.getGrafo().MODE){
                WritableWorkbook workBook = null;
                WritableSheet sheet = null;

                // Styles are applied to the format fields at this point, since the cells created
                // in WriteHeader take them by reference.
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

                // A fresh millisecond timestamp gives each export its own file rather than
                // replacing the last one.
                workBook = Workbook.createWorkbook(new File(strPath+"_"+timestamp+".xls"));
                sheet = workBook.createSheet("Estadísticas", 0);

                // The size is passed as the raw text so WriteHeader can both print it and derive
                // the frame width from it.
                WriteHeader(sheet, String.valueOf(p.getGrafo().getNumVertices()), String.valueOf(segundos),cadenaFecha,num,resTol,TYPE_SHEET_CONEXION);

                // The finally block closes the workbook whether or not write succeeds.
                try {
                    workBook.write();
                } finally {
                    workBook.close();
                }
            }
                    
        }catch(Exception excMemory){ 
                // Any error in the search or the export hides and disposes the dialog, and run
                // returns without hiding the progress widgets or showing the popup.
                System.out.println(excMemory.getMessage());
                excMemory.printStackTrace();
                System.out.println("Acaba cascando en:"+System.currentTimeMillis());         
               
                d.setVisible(false);
                d.dispose();
                return;
        }
             
         // Only reached when the inner block completes: the progress widgets are hidden and the
         // total becomes visible.
         d.barraProgresoTol.setVisible(false);
         d.botKillHiloTol.setVisible(false);

        d.textTotalResTol.setVisible(true);             
        
        p.repaint();      
 
        // The information popup appears after the repaint request and carries the joined no-result
        // message.
        if (showAlert){
            JOptionPane.showMessageDialog(null,textAlert,"Info",JOptionPane.INFORMATION_MESSAGE);
        }
      }catch(Exception e){
          // Last-resort handler for errors outside the inner try, such as the size parse; it only
          // prints.
          System.out.print(e.getMessage());
      }       
    }
     
    /**
     * Writes the summary on rows 0-4 (label in column 0, value in column 1), frames the results
     * with blank header cells on row 8 and on the row after the last set, and puts each set in
     * brackets on its own row from row 9. Errors from jxl are caught here and reported with a
     * printed line only.
     */
    private void WriteHeader(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, Vector numReg, int intType){	
    	
    	  try {                    
              sheet.addCell(new Label(0,0,"Inicio del cálculo: ",this.wcfHeader));
              sheet.addCell(new Label(1,0,strDateBegin, this.wcfCell));

              sheet.addCell(new Label(0,1,"Nº de vértices del grafo: ",this.wcfHeader));
              sheet.addCell(new Label(1,1,numNodos, this.wcfCell));

              sheet.addCell(new Label(0,2,"Nº vértices introducidos: ",this.wcfHeader));
              sheet.addCell(new Label(1,2,numElem, this.wcfCell));

                sheet.addCell(new Label(0,3,"Acabado en: ",this.wcfHeader));
                sheet.addCell(new Label(1,3,segundos+" seg", this.wcfCell));
                
                sheet.addCell(new Label(0,4,"Total de conjuntos resolutivos 1-tolerantes: ",this.wcfHeader));
                sheet.addCell(new Label(1,4,String.valueOf(numReg.size()), this.wcfCell));
              // Columns 0 and 1 are autosized so the summary labels are not cut off.
              CellView cellView = new CellView();
              cellView.setAutosize(true);
              sheet.setColumnView(0, cellView);
              sheet.setColumnView(1, cellView);
              sheet.addCell(new Label(1,8,"", this.wcfHeader));
    
                int total = numReg.size();
                ArrayList aux = null;
                // Set i goes on row i+9: blank header cells in columns 0 and 1, "[" in column 2,
                // the vertices from column 3, then "]" and one blank header cell.
                for (int i=0; i<total; i++){
                    sheet.addCell(new Label(0,i+9,"", this.wcfHeader));
                    sheet.addCell(new Label(1,i+9,"", this.wcfHeader));

                    sheet.addCell(new Label(2, i + 9, "[", this.wcfCellIzq));
                    aux = (ArrayList) numReg.get(i);
                    for (int j=0; j<aux.size(); j++){
                        
                        // Vertex j is placed in column j+3, followed by a spaced comma unless it
                        // is the last; for [2,5,8] this gives "2      ,", "5      ,", "8" in
                        // columns 3-5, then "]" in column 6.
                        sheet.addCell(new Label(j + 3, i + 9, ((Integer)aux.get(j)).toString() + (j==aux.size()-1?"":"      ,"), this.wcfCell));
                         
                    }
                     
                    // Closing bracket and frame cell are placed after the last vertex, at columns
                    // 3+n and 4+n.
                    sheet.addCell(new Label(3 + aux.size(), i + 9, "]", this.wcfCellDer));
                    sheet.addCell(new Label(4 + aux.size(), i + 9, "", this.wcfHeader));
                }
               
                // k+5 columns span from column 0 to the frame cell at 4+k; for k=4 that is columns
                // 0-8.
                int tot = Integer.parseInt(numElem.trim()) + 5;
                for (int i=0; i<tot; i++){
                    
                    sheet.addCell(new Label(i,8,"", this.wcfHeader));
                    // With no sets the lower frame row is 9, the same row the title uses.
                    sheet.addCell(new Label(i,9 + numReg.size(),"", this.wcfHeader));
                }
                // Added after the loops so the title overwrites the blank cell they placed at
                // column 0 of row 9.
                sheet.addCell(new Label(0,9,"CONJUNTOS RESOLUTIVOS 1-TOLERANTES", this.wcfHeader));
                
    		}
    	  catch(Exception e){
    		  // The error goes no further, so run still writes and closes the workbook after a
    		  // failed layout.
    		  System.out.print ("Error escribiendo cabecera en hoja Excel");    		  
    	  }   
    	  
          }
     
     
}
