CREATE TABLE tb_fat_cad_domiciliar (
    co_seq_fat_cad_domiciliar bigint,
    co_dim_cbo bigint,
    co_dim_equipe bigint,
    co_dim_municipio bigint,
    co_dim_municipio_cidadao bigint,
    co_dim_profissional bigint,
    co_dim_tempo bigint,
    co_dim_tempo_validade bigint,
    co_dim_tempo_validade_recusa bigint,
    co_dim_tipo_abastecimento_agua bigint,
    co_dim_tipo_acesso_domicilio bigint,
    co_dim_tipo_destino_lixo bigint,
    co_dim_tipo_domicilio bigint,
    co_dim_tipo_endereco bigint,
    co_dim_tipo_escoamento_sanitar bigint,
    co_dim_tipo_ficha bigint,
    co_dim_tipo_imovel bigint,
    co_dim_tipo_localizacao bigint,
    co_dim_tipo_logradouro bigint,
    co_dim_tipo_material_parede bigint,
    co_dim_tipo_origem_energ_eletr bigint,
    co_dim_tipo_posse_terra bigint,
    co_dim_tipo_situacao_moradia bigint,
    co_dim_tipo_tratamento_agua bigint,
    co_dim_unidade_saude bigint,
    ds_filtro_tipo_renda_familiar varchar(255),
    nu_comodo integer,
    nu_micro_area varchar(255),
    nu_uuid_ficha varchar(255),
    nu_uuid_ficha_origem varchar(255),
    qt_animal_domiciliar integer,
    qt_morador integer,
    st_animal_cachorro integer,
    st_animal_domiciliar integer,
    st_animal_galinha integer,
    st_animal_gato integer,
    st_animal_macaco integer,
    st_animal_outros integer,
    st_animal_passaro integer,
    st_animal_porco integer,
    st_animal_repteis integer,
    st_ativo integer,
    st_disp_energia integer,
    st_familias integer,
    st_outros_prof_vinclds integer,
    st_recusa_cadastro integer
);

CREATE TABLE tb_fat_cad_individual (
    co_seq_fat_cad_individual bigint,
    co_dim_cbo bigint,
    co_dim_cbo_cidadao bigint,
    co_dim_equipe bigint,
    co_dim_etnia bigint,
    co_dim_faixa_etaria bigint,
    co_dim_frequencia_alimentacao bigint,
    co_dim_identidade_genero bigint,
    co_dim_municipio bigint,
    co_dim_municipio_cidadao bigint,
    co_dim_nacionalidade bigint,
    co_dim_pais_nascimento bigint,
    co_dim_povo_comunidad_trad bigint,
    co_dim_profissional bigint,
    co_dim_raca_cor bigint,
    co_dim_sexo bigint,
    co_dim_situacao_trabalho bigint,
    co_dim_tempo bigint,
    co_dim_tempo_morador_rua bigint,
    co_dim_tempo_validade bigint,
    co_dim_tempo_validade_recusa bigint,
    co_dim_tipo_condicao_peso bigint,
    co_dim_tipo_escolaridade bigint,
    co_dim_tipo_ficha bigint,
    co_dim_tipo_orientacao_sexual bigint,
    co_dim_tipo_parentesco bigint,
    co_dim_tipo_saida_cadastro bigint,
    co_dim_unidade_saude bigint,
    dt_entrada_brasil date,
    dt_nascimento date,
    dt_naturalizacao date,
    dt_obito date,
    nu_cns varchar(255),
    nu_cns_responsavel varchar(255),
    nu_micro_area varchar(255),
    nu_uuid_ficha varchar(255),
    nu_uuid_ficha_origem varchar(255),
    st_acamado integer,
    st_acompanhado_instituicao integer,
    st_alcool integer,
    st_alimentos_acab_sem_dinheiro integer,
    st_avc integer,
    st_cancer integer,
    st_comeu_que_tinha_dnheir_acab integer,
    st_comunidade_tradicional integer,
    st_defi_auditiva integer,
    st_defi_fisica integer,
    st_defi_intelectual_cognitiva integer,
    st_defi_outra integer,
    st_defi_tea integer,
    st_defi_visual integer,
    st_deficiencia integer,
    st_desconhece_mae integer,
    st_desconhece_pai integer,
    st_diabete integer,
    st_doenca_card_insuficiencia integer,
    st_doenca_card_n_sabe integer,
    st_doenca_card_outro integer,
    st_doenca_cardiaca integer,
    st_doenca_respira_asma integer,
    st_doenca_respira_dpoc_enfisem integer,
    st_doenca_respira_n_sabe integer,
    st_doenca_respira_outra integer,
    st_doenca_respiratoria integer,
    st_domiciliado integer,
    st_ficha_inativa integer,
    st_frequenta_creche integer,
    st_frequenta_cuidador integer,
    st_fumante integer,
    st_gestante integer,
    st_hanseniase integer,
    st_hig_pess_banho integer,
    st_hig_pess_higiene_bucal integer,
    st_hig_pess_outros integer,
    st_hig_pess_sanitario integer,
    st_higiene_pessoal_acesso integer,
    st_hipertensao_arterial integer,
    st_infarto integer,
    st_informar_identidade_genero integer,
    st_informar_orientacao_sexual integer,
    st_internacao12 integer,
    st_morador_rua integer,
    st_orig_alimen_doacao_popular integer,
    st_orig_alimen_doacao_reli integer,
    st_orig_alimen_doacao_rest integer,
    st_orig_alimen_outros integer,
    st_orig_alimen_restaurante_pop integer,
    st_outra_droga integer,
    st_participa_grupo_comunitario integer,
    st_pic integer,
    st_plano_saude_privado integer,
    st_problema_rins integer,
    st_problema_rins_insuficiencia integer,
    st_problema_rins_nao_sabe integer,
    st_problema_rins_outro integer,
    st_recebe_beneficio integer,
    st_recusa_cadastro integer,
    st_referencia_familiar integer,
    st_respons_crianca_adolescente integer,
    st_respons_crianca_adulto_resp integer,
    st_respons_crianca_creche integer,
    st_respons_crianca_outra_crian integer,
    st_respons_crianca_outro integer,
    st_respons_crianca_sozinha integer,
    st_responsavel_familiar integer,
    st_tratamento_psiquiatra integer,
    st_tuberculose integer,
    st_usa_planta_medicinal integer,
    st_visita_familiar_frequente integer
);

CREATE TABLE tb_fat_cidadao (
    co_dim_tempo bigint,
    co_dim_tempo_validade bigint,
    co_fat_cad_individual bigint,
    co_fat_cidadao_raiz bigint,
    st_mudou integer,
    st_vivo integer
);

CREATE TABLE tb_dim_cbo (
    co_seq_dim_cbo bigint,
    nu_cbo varchar(255)
);

CREATE TABLE tb_dim_etnia (
    co_seq_dim_etnia bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_faixa_etaria (
    nu_faixa_final_anos integer,
    nu_faixa_inicial_anos integer,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_frequencia_alimentacao (
    co_seq_dim_frequencia_aliment bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_identidade_genero (
    co_seq_dim_identidade_genero bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_nacionalidade (
    co_seq_dim_nacionalidade bigint,
    co_nacionalidade varchar(255)
);

CREATE TABLE tb_dim_povo_comunidad_trad (
    co_seq_dim_povo_comunidad_trad bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_raca_cor (
    co_seq_dim_raca_cor bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_sexo (
    co_seq_dim_sexo bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_situacao_trabalho (
    co_seq_dim_situacao_trabalho bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tempo (
    co_seq_dim_tempo bigint
);

CREATE TABLE tb_dim_tempo_morador_rua (
    co_seq_dim_tempo_morador_rua bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_abastecimento_agua (
    co_seq_dim_tipo_abastec_agua bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_acesso_domicilio (
    co_seq_dim_tipo_acesso_domicil bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_condicao_peso (
    co_seq_dim_tipo_condicao_peso bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_destino_lixo (
    co_seq_dim_tipo_destino_lixo bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_domicilio (
    co_seq_dim_tipo_domicilio bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_endereco (
    co_seq_dim_tipo_endereco bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_escoamento_sanitar (
    co_seq_dim_tipo_escoamento_snt bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_escolaridade (
    co_seq_dim_tipo_escolaridade bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_imovel (
    co_seq_dim_tipo_imovel bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_localizacao (
    co_seq_dim_tipo_localizacao bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_material_parede (
    co_seq_dim_tipo_material_pared bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_orientacao_sexual (
    co_seq_dim_tipo_orientacao_sxl bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_origem_energ_elet (
    co_seq_dim_tp_org_energia_elet bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_parentesco (
    co_seq_dim_tipo_parentesco bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_posse_terra (
    co_seq_dim_tipo_posse_terra bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_saida_cadastro (
    co_seq_dim_tipo_saida_cadastro bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_situacao_moradia (
    co_seq_dim_tipo_situacao_morad bigint,
    nu_identificador varchar(255)
);

CREATE TABLE tb_dim_tipo_tratamento_agua (
    co_seq_dim_tipo_tratament_agua bigint,
    nu_identificador varchar(255)
);
