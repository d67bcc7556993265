/*
 * Holds one quiz item: its number, the question text, the answer text and four option texts, all
 * strings set through the constructor or the setters. Main compares the answer text with each
 * option's text, ignoring case, to decide which option is right.
 */
package areyou.smarterthan.fifth.grader;

public class Question {
    String qsno;
    String qs;
    String ans;
    String optiona;
    String optionb;
    String optionc;
    String optiond;
    
    public Question(){
    	
    }
 
    /**
     * Takes its values in the order number, question, answer, then options A to D.
     */
    public Question(String qsnoValue, String qsValue, String ansValue, String optionaValue, 
    		String optionbValue, String optioncValue, String optiondValue){
    	qsno = qsnoValue;
    	qs = qsValue;
    	// The answer is text matched against the options, not a letter or an index.
    	ans = ansValue;
    	optiona = optionaValue;
    	optionb = optionbValue;
    	optionc = optioncValue;
    	optiond = optiondValue;
    }
    
    public String getQsno(){
    	return this.qsno;
    }
    
    public void setQsno(String value){
    	this.qsno = value;
    }

    public String getQs(){
    	return this.qs;
    }
    
    public void setQs(String value){
    	this.qs = value;
    }
    
    public String getAns(){
    	return this.ans;
    }
    
    public void setAns(String value){
    	this.ans = value;
    }

    public String getOptiona() {
		return this.optiona;
	}

	public void setOptiona(String value) {
		this.optiona = value;
	}

	public String getOptionb() {
		return this.optionb;
	}

	public void setOptionb(String value) {
		this.optionb = value;
	}

	public String getOptionc() {
		return this.optionc;
	}

	public void setOptionc(String value) {
		this.optionc = value;
	}
	
	public String getOptiond() {
		return this.optiond;
	}

	public void setOptiond(String value) {
		this.optiond = value;
	}

}
