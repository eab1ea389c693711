package com.lorsavan.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Se encarga de llenar la cadena previamente establecida por parametro en el
 * lado izquierdo o derecho hasta completar la longitud establecida por
 * parametro.
 *
 */
public class FillFormat extends Format {

	private static final long serialVersionUID = -4256101157602305707L;

	public static final int ALIGNMENT_LEFT=0;

    public static final int ALIGNMENT_RIGHT=1;
    
    /**
     * El caracter de llenado ordenado como un objeto String
     */
    protected String charFill;
    
    /**
     * La longitud total para completar
     */
    protected int lenght;
    
    /**
     * La alineación del organizado
     */
    protected int alignment;

    /**
     * Para saber si se debe forzar el fill cuando se tenga un String vacio
     */
    protected boolean forceFillEmptyString;

    /**
     * El constructor
     * @param pCharFill el caracter de llenado
     * @param pLenght la longitud total
     * @param pAlignment la alineación del caracter relleno
     * @param pForceFillEmptyString para forzar el llenado de un caracter vacio 
     */
	public FillFormat(String pCharFill,int pLenght,int pAlignment,boolean pForceFillEmptyString) {
		super();
		this.charFill = pCharFill;
		this.lenght = pLenght;
		this.alignment =pAlignment;
		this.forceFillEmptyString =pForceFillEmptyString;
	}	

	/**
     * Fills the text of an object up to the configured length.
     * @param pObj       	the object to be formatted.
     * @param pToAppendTo	the string buffer for the returning string.
     * @return the string buffer with the filled text appended.
     * @see java.text.Format#format(java.lang.Object)
     */
	public StringBuffer format(Object pObj, StringBuffer pToAppendTo,FieldPosition pPos) {
        /* Crea un nuevo StringBuffer con el texto */
		String text=ObjectUtils.toString(pObj);
		// With forceFillEmptyString false, an empty or null value stays empty instead of becoming
		// a run of fill characters.
		if(!this.forceFillEmptyString && "".equals(text)){
			pToAppendTo.append(text);
		}else if(this.alignment==ALIGNMENT_RIGHT){
            // RIGHT pads after the text: "AB" with "*" and length 5 gives "AB***". Text already at
            // or over lenght is appended unchanged, never cut. Only the first character of
            // charFill is used.
            pToAppendTo.append(StringUtils.rightPad(text,this.lenght,this.charFill.charAt(0)));
        }else if(this.alignment==ALIGNMENT_LEFT){
	        // LEFT pads before the text: "42" with "0" and length 5 gives "00042". Any alignment
	        // value other than these two appends nothing.
	        pToAppendTo.append(StringUtils.leftPad(text,this.lenght,this.charFill.charAt(0)));
		}
        /* Devuelve el objeto para ser incersado y transformado en la posicion resivida como parametro */
		return pToAppendTo;
	}

    /**
	 * Parses text from a string removing the fill characters.
	 * @param 	pSource
	 *               	A <code>String<code>
	 * @param 	pPos
	 *              	the parsing position.
	 * @return 	the string without the fill characters.
	 * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
	 */
	public Object parseObject(String pSource, ParsePosition pPos) {
		 
	   String newCadena="";
	   boolean endFill=false;
	    
       /* Si la alineacion es a la derecha */
	   if(this.alignment==ALIGNMENT_RIGHT){
	    	/* Recorre la cadena desde el final omitiendo los caracteres de relleno */
	   		for (int i=pSource.length()-1;i>=0;i--){
                if(endFill){
		    			newCadena=pSource.charAt(i)+newCadena;
	    		}else{
	    			// Drops trailing fill characters only up to the first other character; fill
	    			// characters inside the value are kept, so "A*B**" gives "A*B".
	    			if(pSource.charAt(i)!=this.charFill.charAt(0)){
	    				endFill=true;
	    		    	newCadena=pSource.charAt(i)+newCadena;
	    			}
	    		}
		   }/* Si la alineacion es a la izquierda */
	   }else if(this.alignment==ALIGNMENT_LEFT){
	   	   /* Recorre la cadena desde el inicio omitiendo los caracteres de relleno */
		   for (int i=0;i<pSource.length();i++){
               if(endFill){
	    			newCadena=newCadena+pSource.charAt(i);
	    		}else{
	    			// Same rule from the start: "00042" with "0" gives "42". Input made only of
	    			// fill characters gives "".
	    			if(pSource.charAt(i)!=this.charFill.charAt(0)){
	    				endFill=true;
                            newCadena=newCadena+pSource.charAt(i);
	    			}
	    		}
		   }
	   }
	   
	   /* Devuelve la cadena sin relleno. */
	   pPos.setIndex(pSource.length());
	   return newCadena;
	}

}
